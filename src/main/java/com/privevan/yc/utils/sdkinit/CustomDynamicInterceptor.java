package com.privevan.yc.utils.sdkinit;

import com.privevan.yc.constant.ApiName;
import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;

import java.util.TreeMap;

/**
 * 自定义Token动态更新拦截器
 *
 */
public class CustomDynamicInterceptor extends BaseDynamicInterceptor {

    @Override
    protected TreeMap<String, Object> updateDynamicParams(TreeMap dynamicMap) {

        // The header is added only when the request asks for the access token: the token that
        // sign-in stored under "Authorization", empty after logout.
        if (isAccessToken()){
            dynamicMap.put(ApiName.TOKEN_KEY, ApiName.getTokenValue());
        }
        return dynamicMap;
    }
}
