/*
 * At startup, initialises Hawk storage and stores the app's version name, version code and screen
 * height in static fields.
 */
package com.norlano.GasApp.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.orhanobut.hawk.Hawk;

public class BaseApplication extends Application {
    /** 版本名、版本号、屏幕高度(px) */
    public static String appN = "";
    public static int appV;
    public static int screenH;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appN = info.versionName;
            appV = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appN stays "" and appV stays 0.
            e.printStackTrace();
        }
        // Read once at launch, so this value does not follow later rotations.
        screenH = getResources().getDisplayMetrics().heightPixels;
    }
}
