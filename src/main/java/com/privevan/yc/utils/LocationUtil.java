/*
 * Checks whether another app is installed by asking PackageManager for its package info;
 * NameNotFoundException means it is absent. On Android 11 and later the answer also depends on
 * which packages this app is allowed to see.
 */
package com.privevan.yc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 定位/导航相关
 */
public final class LocationUtil {

    private LocationUtil() {
    }

    /**
     * 手机上是否装有该包名的应用（如高德地图 com.autonavi.minimap、百度地图 com.baidu.BaiduMap）
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
