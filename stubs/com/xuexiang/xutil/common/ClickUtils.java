// Stand-in for XUtil's ClickUtils: "press twice to exit".
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {

    private static long sLastClickTime;

    private ClickUtils() {
    }

    /**
     * A second click within the interval (ms) exits; otherwise the listener is asked to retry.
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sLastClickTime != 0 && now - sLastClickTime < intervalMillis) {
            sLastClickTime = 0;
            listener.onExit();
        } else {
            sLastClickTime = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {

        /**
         * The first click: click again to exit.
         */
        void onRetry();

        void onExit();
    }
}
