// Stand-in for XUtil's ToastUtils: shows a toast with the application context.
package com.xuexiang.xutil.tip;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void toast(CharSequence text, int duration) {
        Toast.makeText(Utils.getApp(), text, duration).show();
    }
}
