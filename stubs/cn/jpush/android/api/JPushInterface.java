// Stand-in for JPush's JPushInterface: no push service can be reached here, so init, the alias calls
// and the notification builder registration are accepted and go nowhere. Notifications reach the
// app only as broadcasts to a JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * In JPush, init starts the push service, which this stub leaves out.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }
}
