// Stand-in for AMap's AMapLocationClientOption: how often an AMapLocationClient reports, and whether
// it reports once only.
package com.amap.api.location;

public class AMapLocationClientOption {
    private long interval = 2000;
    private boolean onceLocation;

    /**
     * The mode is ignored in this stub; in AMap it picks which sources, such as GPS or network,
     * are used to locate.
     */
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

    long getInterval() {
        return interval;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
