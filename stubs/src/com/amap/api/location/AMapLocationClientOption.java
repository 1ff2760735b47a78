// Stand-in for AMap's AMapLocationClientOption: how often the location client reports.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }

    long interval = 2000;
    boolean onceLocation;

    /** The stand-in's one source serves every mode. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Every fix carries its city. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
