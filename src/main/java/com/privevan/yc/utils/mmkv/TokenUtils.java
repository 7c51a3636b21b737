/*
 * Keeps the login token and the last LoginParams both in MMKV and in static fields, so reads come
 * from memory while writes and removals go to both. init must run first to load the cached copies
 * from storage. handleLoginSuccess stores both values after a non-empty token. handleLogoutSuccess
 * wipes them through exitDateEmpy and then opens LoginActivity.
 */
package com.privevan.yc.utils.mmkv;

import android.content.Context;

import com.privevan.yc.activity.LoginActivity;
import com.privevan.yc.core.http.params.LoginParams;
import com.privevan.yc.utils.XToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 用户信息储存管理
 *
 */
public final class TokenUtils {

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        MMKVUtils.init(context);

        // Reloads the cached token from storage; an absent key yields an empty string here, not
        // null.
        sToken = MMKVUtils.getString(KEY_TOKEN, "");
        loginParams = MMKVUtils.getObject(KEY_LOGIN_PARAMS, null);
    }


    private static final String KEY_TOKEN = "KEY_TOKEN";

    private static String sToken;

    /**
     * 设置token
     *
     * @param token
     */
    public static void setToken(String token) {
        sToken = token;
        MMKVUtils.put(KEY_TOKEN, token);
    }

    /**
     * 清除token
     */
    public static void clearToken() {
        sToken = null;
        MMKVUtils.remove(KEY_TOKEN);
    }

    /**
     * 获取token
     *
     * @return
     */
    public static String getToken() {
        // Returns the in-memory copy, which is null before init runs and after clearToken.
        return sToken;
    }

    /**
     * 是否存在token
     *
     * @return
     */
    public static boolean hasToken() {
        // Asks the store rather than sToken, so it reflects what was persisted even if init has
        // not run.
        return MMKVUtils.containsKey(KEY_TOKEN);
    }


    private static final String KEY_LOGIN_PARAMS = "KEY_LOGIN_PARAMS";

    private static LoginParams loginParams;
    private static final String KEY_PROFILE_CHANNEL = "github";
    /**
     * 设置 登录参数
     *
     * @param loginParams
     */
    public static void setLoginParams(LoginParams loginParams) {
        TokenUtils.loginParams = loginParams;
        MMKVUtils.put(KEY_LOGIN_PARAMS, loginParams);
    }

    /**
     * 清除登录参数
     */
    public static void clearLoginParams() {
        loginParams = null;
        MMKVUtils.remove(KEY_LOGIN_PARAMS);
    }

    /**
     * 获取 登录参数
     *
     * @return
     */
    public static LoginParams getLoginParams() {
        return loginParams;
    }

    /**
     * 判断 是否存在登录参数
     *
     * @return
     */
    public static boolean hasLoginParams() {
        return MMKVUtils.containsKey(KEY_LOGIN_PARAMS);
    }

    /**
     * 处理登录成功的业务
     *
     * @param token
     * @return
     */
    public static boolean handleLoginSuccess(String token, LoginParams params) {
        // An empty token counts as failure: nothing is saved and an error toast is shown.
        if (!StringUtils.isEmpty(token)) {
            XToastUtils.success("登录成功！");
            //保存token
            setToken(token);

            //保存
            setLoginParams(params);
            return true;
        } else {
            XToastUtils.error("登录失败！");
        }
        return false;
    }

    public static void handleLogoutSuccess() {
        // 清除token
        exitDateEmpy();
        XToastUtils.success("登出成功！");
        SettingUtils.setIsAgreePrivacy(false);
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * 登出清空数据
     */
    public static void exitDateEmpy() {
        // The first two calls clear the fields and their keys; UserInfoUtils.clearUserInfo then
        // empties the whole MMKV store, so every other key saved there goes too.
        clearToken();
        clearLoginParams();
        UserInfoUtils.clearUserInfo();
    }
}
