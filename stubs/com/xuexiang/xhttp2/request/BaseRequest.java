// Stand-in for XHttp2's BaseRequest: a request to a path (joined to XHttpSDK's base URL) or a full
// URL, run over OkHttp on a background thread. The answer is the envelope {code, msg, data}: code
// 200 is success and data, read with Gson into the callback's type argument, goes to onSuccess; a
// String callback gets an object or array data as its JSON text. Another code, an HTTP error or a
// failure reaches onError as an ApiException.
package com.xuexiang.xhttp2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final int SUCCESS_CODE = 200;
    /**
     * Whole numbers in untyped data (Object, Map) stay whole (Long), so they print back unchanged.
     */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Type API_RESULT_TYPE = new TypeToken<ApiResult<JsonElement>>() {
    }.getType();

    private final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private boolean syncRequest;
    private boolean onMainThread = true;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    /**
     * Adds a parameter; a null value is left out.
     */
    public R params(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return self();
    }

    /**
     * true runs the request in the thread that calls execute(); false (the default) in the
     * background.
     */
    public R syncRequest(boolean syncRequest) {
        this.syncRequest = syncRequest;
        return self();
    }

    /**
     * true (the default) calls the callback on the main thread; false on the request's thread.
     */
    public R onMainThread(boolean onMainThread) {
        this.onMainThread = onMainThread;
        return self();
    }

    /**
     * The OkHttp request to send to the resolved URL.
     */
    protected abstract Request createRequest(HttpUrl url);

    /**
     * The URL with the parameters as its query.
     */
    protected HttpUrl withQuery(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    /**
     * Returns nothing, so a started request cannot be cancelled, unlike XHttp2, where execute
     * hands back a Disposable.
     */
    public <T> void execute(SimpleCallBack<T> callBack) {
        Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        callBack.onStart();
        Runnable task = () -> {
            T data;
            try {
                data = request(type);
            } catch (ApiException e) {
                deliver(() -> callBack.onError(e));
                return;
            } catch (Exception e) {
                deliver(() -> callBack.onError(new ApiException(e, -1)));
                return;
            }
            deliver(() -> {
                try {
                    callBack.onSuccess(data);
                } catch (Throwable t) {
                    callBack.onError(new ApiException(t, -1));
                    return;
                }
                callBack.onCompleted();
            });
        };
        if (syncRequest) {
            task.run();
        } else {
            XHttpSDK.runInBackground(task);
        }
    }

    private void deliver(Runnable callback) {
        if (onMainThread) {
            XHttpSDK.runOnMainThread(callback);
        } else {
            callback.run();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T request(Type type) throws Exception {
        try (Response response = XHttpSDK.getOkHttpClient().newCall(createRequest(XHttpSDK.getUrl(url))).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new ApiException(body.isEmpty() ? response.message() : body, response.code());
            }
            ApiResult<JsonElement> result = GSON.fromJson(body, API_RESULT_TYPE);
            if (result.getCode() != SUCCESS_CODE) {
                throw new ApiException(result.getMsg(), result.getCode());
            }
            JsonElement data = result.getData();
            if (type == String.class && data != null && (data.isJsonObject() || data.isJsonArray())) {
                return (T) data.toString();
            }
            return GSON.fromJson(data, type);
        }
    }
}
