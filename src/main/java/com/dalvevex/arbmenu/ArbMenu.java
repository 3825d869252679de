/*
 * Shows a list dialog straight from the constructor: startMenu fills the parallel ids and texts
 * lists through addRow, and a tap maps the row's position back to its id for clickMenu.
 */
package com.dalvevex.arbmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu shown as a list dialog: the subclass adds its rows in startMenu, and a tap on a row
 * calls clickMenu with that row's id.
 */
public abstract class ArbMenu {
    private List<Integer> ids = new ArrayList<Integer>();
    private List<String> texts = new ArrayList<String>();

    public ArbMenu(Activity act) {
        // This runs in the superclass constructor, before the subclass's field initializers, so
        // startMenu cannot use subclass fields that are set there.
        startMenu();
        new AlertDialog.Builder(act)
                .setItems(texts.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickMenu(ids.get(which));
                    }
                })
                .show();
    }

    public abstract void startMenu();

    public abstract void clickMenu(int id);

    public void addRow(int id, String text) {
        ids.add(id);
        texts.add(text);
    }
}
