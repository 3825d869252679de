/*
 * Shows help as pointers over a translucent dark overlay: onCreate fills the window with a
 * FrameLayout whose tap finishes the activity, then calls the subclass's startHelp. In startHelp
 * the subclass must call setCountHand before addHand, because countHand starts at 0 and addHand
 * adds nothing once the child count reaches it. Each pointer is a labelled TextView placed by
 * margins taken from the display size.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Help over the screen: startHelp places labelled pointers at percentages of the screen's width
 * and height; a tap anywhere closes it.
 */
public abstract class ArbHelpActivity extends Activity {
    private FrameLayout layout;
    private int countHand = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new FrameLayout(this);
        // ARGB with alpha 0x99, which is 153 of 255, over black, so the screen below stays
        // visible.
        layout.setBackgroundColor(0x99000000);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(layout);
        startHelp();
    }

    public abstract void startHelp();

    public void setCountHand(int count) {
        countHand = count;
    }

    public void addHand(int xPercent, int yPercent, String text) {
        if (layout.getChildCount() >= countHand) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        TextView hand = new TextView(this);
        hand.setText("\u25B2 " + text);
        hand.setTextColor(Color.BLACK);
        hand.setBackgroundColor(Color.YELLOW);
        hand.setPadding(6, 4, 6, 4);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Multiplying before dividing keeps the precision: 80 percent of a 1080-pixel width is
        // 1080 * 80 / 100 = 864.
        params.leftMargin = metrics.widthPixels * xPercent / 100;
        params.topMargin = metrics.heightPixels * yPercent / 100;
        layout.addView(hand, params);
    }
}
