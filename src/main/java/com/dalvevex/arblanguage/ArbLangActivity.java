/*
 * Adds language to the ad-base screen: setLayoutLang keeps an ArbLang and translates a layout tree
 * once, and getLang passes text through unchanged until a language is set. Back can ask for a
 * second press. The hooks are empty here or return true.
 */
package com.dalvevex.arblanguage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbBaseAdmob;

/**
 * A screen whose texts follow the language. A splash screen overrides the hooks startTimer,
 * startSetting, reloadLanguage, openConnection and showProgram.
 */
public class ArbLangActivity extends ArbBaseAdmob {
    /**
     * When true, Back closes the screen only on a second press within two seconds.
     */
    public boolean IsDoubleClose = false;
    private ArbLang lang;
    private long lastBack = 0;

    /**
     * Keeps the language for getLang and translates the text of every TextView under the layout.
     */
    public void setLayoutLang(ArbLang lang, LinearLayout layout) {
        this.lang = lang;
        translate(layout);
    }

    /**
     * Walks the tree depth-first. A TextView, including a Button, has its text looked up, a
     * ViewGroup is walked child by child, and any other view is left alone.
     */
    private void translate(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setText(getLang(text.getText().toString()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                translate(group.getChildAt(i));
            }
        }
    }

    public String getLang(String text) {
        return lang == null ? text : lang.getLang(text);
    }

    public void startTimer(int time) {
    }

    public void startSetting() {
    }

    public void reloadLanguage() {
    }

    public boolean openConnection() {
        return true;
    }

    public void showProgram() {
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBack starts at 0, so the first press always prompts. A press within 2000 ms of the
        // recorded one falls through and closes the screen.
        if (IsDoubleClose && now - lastBack > 2000) {
            lastBack = now;
            Toast.makeText(this, getLang("Press back again to exit"), Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
