// Stand-in for AMap's AMapLocation: a position fix (an android.location.Location) with AMap's error
// code: 0 for a fix, otherwise no position and the reason in the error info.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** AMap's code for a failed fix: no GPS, Wi-Fi or cell data to locate with. */
    static final int LOCATION_FAILED = 13;
    /** AMap's location type for a satellite fix. */
    static final int LOCATION_TYPE_GPS = 1;

    private final int errorCode;
    private final String errorInfo;
    private final int locationType;

    AMapLocation(int errorCode, String errorInfo, int locationType) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationType = locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }
}
