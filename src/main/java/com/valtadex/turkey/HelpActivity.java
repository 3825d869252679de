/*
 * Sets up the help overlay with seven hand markers, matching the count passed to setCountHand.
 * Each marker takes two numbers and a label.
 */
package com.valtadex.turkey;

import com.dalvevex.arbactivity.ArbHelpActivity;

public class HelpActivity extends ArbHelpActivity {
    @Override
    public void startHelp() {
        setCountHand(7);
        addHand(1, 2, "قائمة");
        addHand(6, 40, "مقدمة");
        addHand(20, 40, "خريطة");
        addHand(47, 20, "القسم 1");
        addHand(80, 20, "القسم 2");
        addHand(47, 70, "القسم 3");
        addHand(80, 70, "القسم 4");
    }
}
