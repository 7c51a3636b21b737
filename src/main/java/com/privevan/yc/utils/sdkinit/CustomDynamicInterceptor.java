package com.privevan.yc.utils.sdkinit;

import com.privevan.yc.utils.mmkv.TokenUtils;
import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;

import java.util.TreeMap;

/**
 * 自定义Token动态更新拦截器
 *
 */
public class CustomDynamicInterceptor extends BaseDynamicInterceptor {

    @Override
    protected TreeMap<String, Object> updateDynamicParams(TreeMap dynamicMap) {

        // The header is added only when the request asks for the access token; the token may be
        // null after logout, giving "Bearer null".
        if (isAccessToken()){
            dynamicMap.put("Authorization", "Bearer " + TokenUtils.getToken());
        }
        return dynamicMap;
    }
}
