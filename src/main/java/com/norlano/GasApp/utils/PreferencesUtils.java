/*
 * Reads string values from the app's default SharedPreferences and returns defValue when the key
 * is absent.
 */
package com.norlano.GasApp.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 旧版本保存在 SharedPreferences 中的登录信息
 */
public class PreferencesUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
