/*
 * A static facade over XToast offering five styles: normal (the toast methods), error, success,
 * info and warning. Each style accepts text or a string resource, with or without a duration;
 * error also accepts a Throwable. Every call takes its context from XUI.getContext(), so XUI must
 * be set up before any toast is shown. The static block sets the shared XToast config once, when
 * the class is first used.
 */
package com.privevan.yc.utils;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {

    static {
        // Runs once, before the first toast from this class: it sets alpha to 200 and turns off
        // the library's queueing option for every later toast.
        XToast.Config.get()
                .setAlpha(200)
                .allowQueue(false);
    }

    /**
     * Throwing here means the class is used only through its static methods, even if the
     * constructor is reached by reflection.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void toast(CharSequence message) {
        XToast.normal(XUI.getContext(),
                message).show();
    }

    /**
     * An int argument resolves to this overload and is treated as a resource id, so a plain number
     * must be converted to text first.
     */
    public static void toast(@StringRes int message) {
        XToast.normal(XUI.getContext(),
                message).show();
    }

    /**
     * The duration is passed to XToast unchanged.
     */
    public static void toast(CharSequence message, int duration) {
        XToast.normal(XUI.getContext(),
                message,duration).show();
    }

    public static void toast(@StringRes int message, int duration) {
        XToast.normal(XUI.getContext(),
                message,duration).show();
    }
    /**
     * Shows only the throwable's message text, not its type or stack.
     */
    public static void error(Throwable throwable) {
        XToast.error(XUI.getContext(),
                throwable.getMessage()).show();
    }

    public static void error(CharSequence message) {
        XToast.error(XUI.getContext(),
                message).show();
    }

    public static void error(@StringRes int message) {
        XToast.error(XUI.getContext(),
                message).show();
    }

    public static void error(CharSequence message, int duration) {
        XToast.error(XUI.getContext(),
                message,duration).show();
    }

    public static void error(@StringRes int message, int duration) {
        XToast.error(XUI.getContext(),
                message,duration).show();
    }


    public static void success(CharSequence message) {
        XToast.success(XUI.getContext(),
                message).show();
    }

    public static void success(@StringRes int message) {
        XToast.success(XUI.getContext(),
                message).show();
    }

    public static void success(CharSequence message, int duration) {
        XToast.success(XUI.getContext(),
                message,duration).show();
    }

    public static void success(@StringRes int message, int duration) {
        XToast.success(XUI.getContext(),
                message,duration).show();
    }

    public static void info(CharSequence message) {
        XToast.info(XUI.getContext(),
                message).show();
    }

    public static void info(@StringRes int message) {
        XToast.info(XUI.getContext(),
                message).show();
    }

    public static void info(CharSequence message, int duration) {
        XToast.info(XUI.getContext(),
                message,duration).show();
    }

    public static void info(@StringRes int message, int duration) {
        XToast.info(XUI.getContext(),
                message,duration).show();
    }


    public static void warning(CharSequence message) {
        XToast.warning(XUI.getContext(),
                message).show();
    }

    public static void warning(@StringRes int message) {
        XToast.warning(XUI.getContext(),
                message).show();
    }

    public static void warning(CharSequence message, int duration) {
        XToast.warning(XUI.getContext(),
                message,duration).show();
    }

    public static void warning(@StringRes int message, int duration) {
        XToast.warning(XUI.getContext(),
                message,duration).show();
    }

}
