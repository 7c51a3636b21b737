// Stand-in for XHttp2's BaseExpiredInterceptor: an OkHttp interceptor that shows each response's
// body to isResponseExpired and, when that reports it expired, lets responseExpired act and
// replace the response (null keeps the original).
package com.xuexiang.xhttp2.interceptor;

import com.xuexiang.xhttp2.model.ExpiredInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ExpiredInfo expiredInfo = isResponseExpired(response, response.peekBody(Long.MAX_VALUE).string());
        if (expiredInfo.isExpired()) {
            Response newResponse = responseExpired(response, chain, expiredInfo);
            if (newResponse != null) {
                return newResponse;
            }
        }
        return response;
    }

    protected abstract ExpiredInfo isResponseExpired(Response oldResponse, String bodyString);

    protected abstract Response responseExpired(Response oldResponse, Interceptor.Chain chain, ExpiredInfo expiredInfo);
}
