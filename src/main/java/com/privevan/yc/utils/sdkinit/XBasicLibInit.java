/*
 * Runs once at application start and fixes the order of set-up: the utility library and the stored
 * token and user info come up before the network client, and the base URL is set before the two
 * interceptors are added in turn. Network debug logging is switched on only in debug builds.
 */
package com.privevan.yc.utils.sdkinit;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.privevan.yc.BuildConfig;
import com.privevan.yc.utils.mmkv.TokenUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xui.XUI;

/**
 * Starts the basic libraries: storage (MMKV with the token and user info), the widgets and the
 * network with the app's token and session-expiry interceptors.
 */
public final class XBasicLibInit {

    /**
     * The system property that points the API at another server (the local stand-in); without it
     * BuildConfig.BASE_URL is used.
     */
    public static final String KEY_BASE_URL = "yc.base.url";

    private XBasicLibInit() {
    }

    public static void init(Application application) {
        Utils.init(application);
        TokenUtils.init(application);
        UserInfoUtils.init(application);
        XUI.init(application);
        XHttpSDK.init(application);
        // The property is read only here, so it must be set before init runs; otherwise
        // BuildConfig.BASE_URL is used.
        XHttpSDK.setBaseUrl(System.getProperty(KEY_BASE_URL, BuildConfig.BASE_URL));
        XHttpSDK.addInterceptor(new CustomDynamicInterceptor().accessToken(true));
        XHttpSDK.addInterceptor(new CustomExpiredInterceptor());
        if (BuildConfig.DEBUG) {
            XHttpSDK.debug("XHttp");
        }
    }
}
