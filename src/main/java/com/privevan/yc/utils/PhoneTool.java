/*
 * Tests whether a string is all digits and masks phone numbers for display.
 */
package com.privevan.yc.utils;

/**
 * 电话号码工具
 */
public final class PhoneTool {

    private PhoneTool() {
    }

    /**
     * 是否全是数字（打了码的号码如 138****5678 不是）
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 号码打码：第 4~7 位换成 ****，如 "13812345678" 变 "138****5678"，"13812" 变 "138****"；
     * 三位及以下原样返回。
     */
    public static String phoneHide(String phone) {
        if (phone.length() <= 3) {
            return phone;
        }
        // The mask is always four stars, however many characters it covers, so "1381" becomes
        // "138****".
        return phone.substring(0, 3) + "****" + (phone.length() > 7 ? phone.substring(7) : "");
    }
}
