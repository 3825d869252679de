/*
 * Static helpers: two read the active NetworkInfo from the ConnectivityManager to tell whether and
 * how the device is connected, and two start activities that rate or share the app, named by its
 * package.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class ArbInternet {
    /**
     * Both flags stay false when nothing is connected, and also for any type other than WIFI or
     * MOBILE; at most one is true.
     */
    public static class StateInternet {
        public boolean IsWifi = false;
        public boolean IsMobile = false;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so callers see no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isInternet(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static StateInternet getStateInternet(Context context) {
        StateInternet state = new StateInternet();
        NetworkInfo info = activeNetwork(context);
        if (info != null && info.isConnected()) {
            state.IsWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            state.IsMobile = info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return state;
    }

    /**
     * Opens the app's page in the store, to rate it.
     */
    public static void reatingApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app's label, a line break and the store page for the package.
        // createChooser lets the user pick the target.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }
}
