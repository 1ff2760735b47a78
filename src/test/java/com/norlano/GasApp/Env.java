package com.norlano.GasApp;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the backend stand-in on a free loopback port, and waiting for the app. */
public final class Env {
    private static Backend backend;

    /** Starts the backend stand-in once and points the app at it (before BaseUrl is first read). */
    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("gasapp.host", "http://127.0.0.1:" + backend.port());
        }
        return backend;
    }

    /** Stops the backend stand-in (the app's requests then fail) until restart(). */
    public static synchronized void stop() {
        backend.stop();
    }

    /** A new backend stand-in, fresh store, on the same port. */
    public static synchronized void restart() throws Exception {
        backend = Backend.start(backend.port());
    }

    /** Runs the main looper (its clock moving on) until cond holds; Rx io threads post back to it. */
    public static void idleUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The texts a user sees in a view tree. */
    public static void visibleTexts(View v, List<String> into) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleTexts(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
