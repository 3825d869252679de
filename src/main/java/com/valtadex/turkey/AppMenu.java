/*
 * Builds the options menu with six localized entries and routes each selection to the matching
 * method on the Main activity held in Global.act. Global.lang and Global.act must be set before
 * startMenu or clickMenu runs.
 */
package com.valtadex.turkey;

import android.app.Activity;

import com.dalvevex.arbmenu.ArbMenu;

/**
 * addRow and clickMenu use the same ID constants.
 */
public class AppMenu extends ArbMenu {
    /**
     * The IDs identify entries and are independent of the order in which startMenu adds them.
     */
    private final int SyncID = 0;
    private final int AboutID = 1;
    private final int ExitID = 2;
    private final int SettingID = 3;
    private final int RatingAppID = 4;
    private final int ShareAppID = 5;

    public AppMenu(Activity act) {
        super(act);
    }

    @Override
    public void startMenu() {
        addRow(SyncID, Global.lang.getLang("Sync"));
        addRow(SettingID, Global.lang.getLang("Setting"));
        addRow(RatingAppID, Global.lang.getLang("Rating App"));
        addRow(ShareAppID, Global.lang.getLang("Share App"));
        addRow(AboutID, Global.lang.getLang("About"));
        addRow(ExitID, Global.lang.getLang("Exit"));
    }

    @Override
    public void clickMenu(int id) {
        // An id that matches none of the constants does nothing.
        if (id == SyncID) {
            Global.act.sync();
        } else if (id == SettingID) {
            Global.act.showSetting();
        } else if (id == RatingAppID) {
            Global.act.ratingApp();
        } else if (id == ShareAppID) {
            Global.act.shareApp();
        } else if (id == AboutID) {
            Global.act.about();
        } else if (id == ExitID) {
            Global.act.closeAll();
        }
    }
}
