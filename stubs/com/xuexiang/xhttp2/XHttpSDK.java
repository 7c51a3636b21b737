// Stand-in for XHttp2's setup entry: the base URL relative request paths are joined to, the
// OkHttp interceptors every request goes through, and a debug log of requests.
package com.xuexiang.xhttp2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class XHttpSDK {

    private static String sBaseUrl = "";
    private static OkHttpClient sOkHttpClient = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private XHttpSDK() {
    }

    /**
     * Starts the SDK for the application: a fresh client without interceptors.
     */
    public static void init(Application application) {
        // The application is ignored, and this call throws away any interceptor added before it,
        // which XHttp2's init does not do.
        sOkHttpClient = new OkHttpClient();
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static void addInterceptor(Interceptor interceptor) {
        sOkHttpClient = sOkHttpClient.newBuilder().addInterceptor(interceptor).build();
    }

    /**
     * Logs each request's method and URL and its response code under the tag.
     */
    public static void debug(String tag) {
        // Only the method, URL and status code are logged, not the headers or bodies that XHttp2's
        // logging prints.
        addInterceptor(chain -> {
            Log.d(tag, chain.request().method() + " " + chain.request().url());
            Response response = chain.proceed(chain.request());
            Log.d(tag, response.code() + " " + chain.request().url());
            return response;
        });
    }

    /**
     * A full URL as it is; a path ("v1/login" or "/v1/login") joined to the base URL.
     */
    public static HttpUrl getUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return HttpUrl.get(url);
        }
        String base = sBaseUrl.endsWith("/") ? sBaseUrl : sBaseUrl + "/";
        return HttpUrl.get(base + (url.startsWith("/") ? url.substring(1) : url));
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
