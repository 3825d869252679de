/*
 * Builds an About dialog from the package manager, with the app label as title and versionName as
 * message. If the package info cannot be read, the message is "Version " with nothing after it. OK
 * only closes the dialog.
 */
package com.ideas.aristandard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The About dialog: the app's name and version.
 */
public class AriAbout {
    public void Execute(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
