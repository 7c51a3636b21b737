// Stand-in for XHttp2's HttpUtils: builds a failed response to hand back from an interceptor.
package com.xuexiang.xhttp2.utils;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * The old response with the HTTP status code and the body text given.
     */
    public static Response getErrorResponse(Response oldResponse, int code, String bodyString) {
        return oldResponse.newBuilder()
                .code(code)
                .body(ResponseBody.create(oldResponse.body().contentType(), bodyString))
                .build();
    }
}
