/*
 * Detects expired logins from the JSON body of each response and reacts to them. isResponseExpired
 * reads the body's code field and marks only 401 as a token expiry. responseExpired then clears
 * the stored login keys and sends the user to LoginActivity, while other types are turned into an
 * error response.
 */
package com.privevan.yc.utils.sdkinit;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.privevan.yc.MyApp;
import com.privevan.yc.activity.LoginActivity;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.xuexiang.xhttp2.interceptor.BaseExpiredInterceptor;
import com.xuexiang.xhttp2.model.ExpiredInfo;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JSONUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 自定义登录拦截器
 *
 */
public class CustomExpiredInterceptor extends BaseExpiredInterceptor {


    private final int TOKEN_INVALID = 401;
    private final int AUTH_ERROR = 500;
    private final int KEY_TOKEN_EXPIRED = 1;
    private final int KEY_UNREGISTERED_USER = 2;

    @Override
    protected ExpiredInfo isResponseExpired(Response oldResponse, final String bodyString) {
        // 获取到响应的code
        int code = JSONUtils.getInt(bodyString, "code", 500);

        ExpiredInfo expiredInfo = new ExpiredInfo(code);

        if (code == TOKEN_INVALID) {
            expiredInfo.setExpiredType(KEY_TOKEN_EXPIRED).setBodyString(bodyString);
        }

        return expiredInfo;
    }

    @Override
    protected Response responseExpired(Response oldResponse, Interceptor.Chain chain, ExpiredInfo expiredInfo) {
        Log.i("登录1", StringUtils.toString(expiredInfo.getExpiredType())+"00");

        switch (expiredInfo.getExpiredType()) {
            case KEY_TOKEN_EXPIRED:
                ToastUtils.showShort("登录已失效，请重新登录");
                // These keys are removed one by one, so the rest of the MMKV store is kept.
                MMKVUtils.remove("Authorization");
                MMKVUtils.remove("user_id");
                MMKVUtils.remove("user_dept");
                JPushInterface.deleteAlias(MyApp.mContext,100);
                Intent intent = new Intent(MyApp.mContext, LoginActivity.class);

                // The flag lets startActivity run from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.mContext.startActivity(intent);
                break;
            default:

                return HttpUtils.getErrorResponse(oldResponse, expiredInfo.getCode(), expiredInfo.getBodyString());
        }
        // After a token expiry the interceptor returns null instead of a response.
        return null;
    }
}
