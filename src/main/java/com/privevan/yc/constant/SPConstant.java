/*
 * Six string keys as public static constants, so code that stores and reads these values shares
 * one spelling.
 */
package com.privevan.yc.constant;

public class SPConstant {

    public static final String USER = "user";
    public static final String DICT = "dict";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DEVICE_ID = "deviceid";
    public static final String GROUP_USER = "group_user";
    public static final String TPNS = "tpns";

}
