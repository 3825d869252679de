/*
 * Constructor ignores both arguments.
 */
package com.dalvevex.arbmoregames;

import android.app.Activity;

/**
 * Stand-in for the online promotion of the maker's other apps: shows nothing.
 */
public class ArbMoreOnline {
    public ArbMoreOnline(Activity activity, String name) {
    }
}
