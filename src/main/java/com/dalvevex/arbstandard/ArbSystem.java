/*
 * Sets a StrictMode policy that permits everything, for the calling thread only, so it must run on
 * the main thread.
 */
package com.dalvevex.arbstandard;

import android.os.StrictMode;

public class ArbSystem {
    /**
     * Lets the main thread use the network, as the sync runs on it.
     */
    public static void EnableAndroid4() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
