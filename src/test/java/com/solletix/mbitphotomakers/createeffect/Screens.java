/*
 * All helpers work through the main looper and Robolectric's shadows. waitFor alone runs queued
 * work, sleeping between checks; awaitNext builds on it to catch intents started late, while next
 * and nextClass read without waiting. Each of these reads removes the intent it returns from the
 * activity's started-intent queue.
 */
package com.solletix.mbitphotomakers.createeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helpers: run the main looper until a condition holds, read the next started screen, go
 * offline.
 */
final class Screens {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15 s wall-clock deadline; each pass idles the main looper, then sleeps 20 ms so other
        // threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next started screen, passing over the system's permission requests. */
    static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    static Intent awaitNext(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    static String nextClass(Activity activity) {
        Intent intent = next(activity);
        // The short class name is relative to the package, such as ".AboutPage".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what the app reads as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
