/*
 * Test helpers over Robolectric: startMain resets the app's static state and starts Main,
 * idleUntil waits for a condition while running the main looper, and next checks and starts the
 * screen an activity asked for.
 */
package com.valtadex.turkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Starts the app's screens as Android would and lets their timers and posts run.
 */
public class App {
    /** Starts Main as a new process would: the app's static state back to its first values. */
    public static Main startMain() {
        // Static fields keep their values across starts in one process, so each start sets them
        // back to what a fresh process would have.
        Global.downloadImage = null;
        Global.network = null;
        Setting.IsStartHelp = true;
        Setting.IsStartApp = true;
        Setting.IndexMoreApp = 0;
        Setting.IsWifi = true;
        Setting.Is3G = true;
        Setting.IsImage = true;
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idleUntil(() -> main.IsDoubleClose);
        return main;
    }

    /** Runs the main looper until done, while timers and downloads post to it. */
    public static void idleUntil(BooleanSupplier done) {
        // Up to 1000 rounds of a 10 ms sleep and a looper idle, about ten seconds in all. The
        // sleep lets worker threads post before the idle runs their posts.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the screen that the activity asked for last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // returned only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
