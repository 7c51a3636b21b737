/*
 * Opens the passenger detail screen when the user taps a push notification. It parses the
 * notification extras as JSON and reads businessId from the data object. That id goes to the
 * screen as the "id" extra.
 */
package com.privevan.yc.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.privevan.yc.activity.PassengerDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "极光";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String msg_content = message.notificationExtras;
        //通知点击事件
        try {
            Log.i(TAG, "onNotifyMessageOpened: " + msg_content);
            // Throws JSONException if the extras are not JSON or have no data object; the catch
            // then logs it and nothing opens.
            JSONObject data = new JSONObject(msg_content).getJSONObject("data");
            if (null != data) {
                String businessId = data.getString("businessId");
                if (!TextUtils.isEmpty(businessId)) {
                    Intent intent = new Intent(context, PassengerDetailActivity.class);
                    intent.putExtra("id", businessId);
                    // NEW_TASK is required because this context is a receiver's context, not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
