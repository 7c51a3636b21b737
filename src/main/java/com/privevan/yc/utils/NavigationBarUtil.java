/*
 * Looks up the system's status_bar_height dimension by name; getIdentifier returns 0 when the
 * resource is missing, so 0 is the fallback.
 */
package com.privevan.yc.utils;

import android.content.Context;

/**
 * 状态栏/导航栏尺寸
 */
public final class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    /**
     * 状态栏高度（像素），取系统的 status_bar_height；系统没有该尺寸时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
