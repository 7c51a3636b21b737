// Stand-in for AMap's AMapLocationClient, a location device: once started it reports, on the main
// thread, the position that the system property "amap.location" gives as "lat,lng" (read at each
// report), or a failed fix when the property is missing or not two numbers; it repeats every
// interval until stopped unless the option asks for a single fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    /**
     * The context is dropped in this stub, whereas AMap's client uses it to reach the device's
     * location sources.
     */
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

    private static AMapLocation locate() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        String[] parts = setting == null ? new String[0] : setting.split(",");
        try {
            if (parts.length >= 2) {
                AMapLocation location = new AMapLocation(0, "success", AMapLocation.LOCATION_TYPE_GPS);
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                return location;
            }
        } catch (NumberFormatException e) {
            // falls through to a failed fix
        }
        return new AMapLocation(AMapLocation.LOCATION_FAILED, "no position: " + LOCATION_PROPERTY + " is " + setting, 0);
    }
}
