package com.valtadex.turkey;

import android.app.Activity;

import com.dalvevex.arbmenu.ArbMenu;

/**
 * The row IDs passed to addRow must match the branches in clickMenu. Both use literals equal to
 * the constants above.
 */
public class AppMenu extends ArbMenu {
    private final int SyncID = 0;
    private final int AboutID = 1;
    private final int ExitID = 2;
    private final int SettingID = 3;
    private final int RatingAppID = 4;
    private final int ShareAppID = 5;

    public AppMenu(Activity act) {
        super(act);
    }

    @Override // com.dalvevex.arbmenu.ArbMenu
    public void startMenu() {
        // Rows appear in this order, not in ID order.
        addRow(0, Global.lang.getLang("Sync"));
        addRow(3, Global.lang.getLang("Setting"));
        addRow(4, Global.lang.getLang("Rating App"));
        addRow(5, Global.lang.getLang("Share App"));
        addRow(1, Global.lang.getLang("About"));
        addRow(2, Global.lang.getLang("Exit"));
    }

    @Override // com.dalvevex.arbmenu.ArbMenu
    public void clickMenu(int id) {
        if (id == 0) {
            Global.act.sync();
        } else if (id == 3) {
            Global.act.showSetting();
        } else if (id == 4) {
            Global.act.ratingApp();
        } else if (id == 5) {
            Global.act.shareApp();
        } else if (id == 1) {
            Global.act.about();
        } else if (id == 2) {
            Global.act.closeAll();
        }
    }
}
