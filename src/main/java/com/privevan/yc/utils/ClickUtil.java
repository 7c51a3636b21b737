/*
 * Throttles clicks across the whole app through one static timestamp, so all guarded buttons share
 * the same 500 ms window.
 */
package com.privevan.yc.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public final class ClickUtil {

    /**
     * 两次有效点击之间的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long sLastClickTime;

    private ClickUtil() {
    }

    /**
     * Returns true when the click may go ahead, that is when at least MIN_CLICK_DELAY_TIME has
     * passed since the last accepted click; a click that comes sooner returns false and is not
     * remembered.
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move the timestamp: clicks at 1000, 1300 and 1500 ms give true,
        // false and true.
        if (now - sLastClickTime >= MIN_CLICK_DELAY_TIME) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
