// Stand-in for XUI's XToast: toasts on a rounded background coloured by kind (normal, error, success, info, warning).
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.DensityUtils;

public final class XToast {

    private static final int NORMAL_COLOR = 0xFF353A3E;
    private static final int ERROR_COLOR = 0xFFD50000;
    private static final int SUCCESS_COLOR = 0xFF388E3C;
    private static final int INFO_COLOR = 0xFF3F51B5;
    private static final int WARNING_COLOR = 0xFFFFA900;

    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, NORMAL_COLOR);
    }

    public static Toast normal(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT, NORMAL_COLOR);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration, NORMAL_COLOR);
    }

    public static Toast normal(Context context, int message, int duration) {
        return make(context, context.getString(message), duration, NORMAL_COLOR);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, ERROR_COLOR);
    }

    public static Toast error(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT, ERROR_COLOR);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration, ERROR_COLOR);
    }

    public static Toast error(Context context, int message, int duration) {
        return make(context, context.getString(message), duration, ERROR_COLOR);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, SUCCESS_COLOR);
    }

    public static Toast success(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT, SUCCESS_COLOR);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast success(Context context, int message, int duration) {
        return make(context, context.getString(message), duration, SUCCESS_COLOR);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, INFO_COLOR);
    }

    public static Toast info(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT, INFO_COLOR);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration, INFO_COLOR);
    }

    public static Toast info(Context context, int message, int duration) {
        return make(context, context.getString(message), duration, INFO_COLOR);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, WARNING_COLOR);
    }

    public static Toast warning(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT, WARNING_COLOR);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, WARNING_COLOR);
    }

    public static Toast warning(Context context, int message, int duration) {
        return make(context, context.getString(message), duration, WARNING_COLOR);
    }

    /**
     * With queueing off, a new toast cancels the one made before it.
     */
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        if (!Config.get().mAllowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message, duration);
        int padding = DensityUtils.dp2px(12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dp2px(20));
        background.setAlpha(Config.get().mAlpha);
        // The toast carries text only; XUI's XToast also shows an icon for error, success, info
        // and warning toasts.
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setBackground(background);
        toast.setView(view);
        sLastToast = toast;
        return toast;
    }

    public static final class Config {

        private static final Config INSTANCE = new Config();

        private int mAlpha = 255;
        private boolean mAllowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }
}
