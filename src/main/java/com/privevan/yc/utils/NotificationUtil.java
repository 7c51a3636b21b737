/*
 * Asks NotificationManagerCompat whether the user allows notifications for this app as a whole.
 */
package com.privevan.yc.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    /**
     * 是否允许本应用发通知
     */
    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
