// Stand-in for AMap's AMapLocationClient: the device position comes from the system property gasapp.location ("lat,lng"), default 30.658528,104.075546 in 成都市; fixes are posted to the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] p = System.getProperty("gasapp.location", "30.658528,104.075546").split(",");
            AMapLocationListener l = listener;
            if (!option.onceLocation) handler.postDelayed(this, option.interval);
            if (l != null) {
                // Every fix names the city 成都市 whatever the coordinates, where AMap reports the
                // city the fix actually lies in.
                l.onLocationChanged(new AMapLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), "成都市"));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
