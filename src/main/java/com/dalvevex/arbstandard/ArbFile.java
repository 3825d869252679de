/*
 * Both methods look up a name with getIdentifier in the app's own package, one among raw files and
 * one among drawables. ArbLang.load treats the resulting 0 as an absent file.
 */
package com.dalvevex.arbstandard;

import android.content.Context;

/**
 * Resource ids by name in the app's package; 0 when there is none.
 */
public class ArbFile {
    public static int getRawID(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getDrawableID(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
