// Stand-in for XUtil's ActivityUtils: starts an activity, from the top activity when there is one,
// with extras.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(Utils.getApp(), clazz));
    }

    public static void startActivity(Class<? extends Activity> clazz, String key, Object value) {
        Intent intent = new Intent(Utils.getApp(), clazz);
        intent.putExtra(key, (Serializable) value);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Each entry becomes an extra.
     */
    public static void startActivity(Class<? extends Activity> clazz, Map<String, Object> extras) {
        Intent intent = new Intent(Utils.getApp(), clazz);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
        }
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
