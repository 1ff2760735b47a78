// Stand-in for the JPush SDK (a push service): no registration, no pushes.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Not registered with a push service: no id. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
