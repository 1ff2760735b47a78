/*
 * Classifies the device's active network into a coarse type: none, Wi-Fi, a mobile generation or
 * unknown. isConnected reads the active NetworkInfo from ConnectivityManager and returns NET_NO
 * when there is none or it is not connected. Wi-Fi is checked next, and only the mobile type goes
 * on to have its TelephonyManager subtype mapped to 2G, 3G or 4G.
 */
package com.norlano.GasApp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtils {

    public enum NetType {
        NET_WIFI, NET_2G, NET_3G, NET_4G, NET_UNKNOWN, NET_NO
    }

    public static NetType isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NET_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.NET_WIFI;
        }
        // Any type other than Wi-Fi or mobile, Ethernet for example, is reported as unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.NET_UNKNOWN;
        }
        // The subtype is read only for mobile networks; each listed radio technology falls through
        // to the generation returned after its group.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.NET_4G;
            // Any subtype not listed above also comes back as NET_UNKNOWN, so a new generation
            // needs its own case here.
            default:
                return NetType.NET_UNKNOWN;
        }
    }
}
