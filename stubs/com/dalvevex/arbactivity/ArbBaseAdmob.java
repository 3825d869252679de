/*
 * All three ad calls ignore their arguments.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;

/**
 * Stand-in for the AdMob ads base screen: the calls that the screens make, showing no ads.
 */
public class ArbBaseAdmob extends Activity {
    public void startAdmob(String adsID, int layoutID, boolean isShow) {
    }

    public void startAdmobInterstitial(String adsID, boolean isShow) {
    }

    public void showAdmobThread() {
    }
}
