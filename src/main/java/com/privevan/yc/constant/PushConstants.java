/*
 * Holds four public static string constants for push setup: an app key, two secrets and a channel
 * name.
 */
package com.privevan.yc.constant;

public class PushConstants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_MESSAGE_SECRET";//secret
    public static final String APPMASTERSECRET = "YOUR_APP_MASTER_SECRET";
    public static final String CHANNEL = "Umeng";

}
