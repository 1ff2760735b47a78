package com.norlano.GasApp;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the backend stand-in on a free loopback port, and waiting for the app. */
public final class Env {
    private static Backend backend;

    /**
     * Starts the backend stand-in once and points the app at it (before BaseUrl is first read). Every test calls it
     * first: it also lets taps through again (ButterKnife blocks taps until the looper runs, which a test may not reach).
     */
    public static synchronized Backend backend() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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

    /** Logs in through LoginActivity with a mobile and password, as the user does; returns the user id. */
    public static String login(String mobile, String password) throws Exception {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_psd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(login::isFinishing, 10000);
        return Hawk.get("id");
    }

    /** Logs in as the seed's first user (13800138000, a company member, pay password 123456). */
    public static String login() throws Exception {
        return login("13800138000", "abc123");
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

    /** The first view of a tree (depth first) whose text is exactly text, or null. */
    public static TextView withText(View v, String text) {
        return withText(v, text, false);
    }

    /** The same among the views the user sees. */
    public static TextView shownWithText(View v, String text) {
        return withText(v, text, true);
    }

    private static TextView withText(View v, String text, boolean shownOnly) {
        if (shownOnly && !v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withText(((ViewGroup) v).getChildAt(i), text, shownOnly);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The texts a user sees in a view tree. */
    public static List<String> visibleTexts(View v) {
        List<String> texts = new ArrayList<>();
        visibleTexts(v, texts);
        return texts;
    }

    private static void visibleTexts(View v, List<String> into) {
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
