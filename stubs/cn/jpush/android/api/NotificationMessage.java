// Stand-in for JPush's NotificationMessage: a delivered notification; notificationExtras is its extras JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
