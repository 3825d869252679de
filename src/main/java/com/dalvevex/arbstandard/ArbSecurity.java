/*
 * Tests the FLAG_DEBUGGABLE bit of the installed app's ApplicationInfo flags; no other flag
 * changes the result.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ArbSecurity {
    /**
     * True for a debuggable (developer) build.
     */
    public static boolean isDeveloper(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
