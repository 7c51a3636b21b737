// Stand-in for XHttp2's BaseDynamicInterceptor: an OkHttp interceptor that lets the subclass
// update each request's headers: updateDynamicParams gets the request's headers and what it
// returns is set on the request. accessToken(true) marks the requests as wanting the access token.
package com.xuexiang.xhttp2.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseDynamicInterceptor implements Interceptor {

    private boolean accessToken;

    public BaseDynamicInterceptor accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        TreeMap<String, Object> dynamicMap = new TreeMap<>();
        // Only headers are handed over and written back; XHttp2's interceptor passes the request's
        // query or form parameters instead.
        for (String name : request.headers().names()) {
            dynamicMap.put(name, request.header(name));
        }
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, Object> entry : updateDynamicParams(dynamicMap).entrySet()) {
            builder.header(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return chain.proceed(builder.build());
    }

    protected abstract TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicMap);
}
