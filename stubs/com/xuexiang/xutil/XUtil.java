// Stand-in for XUtil's XUtil: leaving the app.
package com.xuexiang.xutil;

public final class XUtil {

    private XUtil() {
    }

    /**
     * Finishes every open activity of the app.
     */
    public static void exitApp() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }
}
