// Stand-in for XUtil's StringUtils.
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * The value's text, "" for null.
     */
    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }
}
