// Stand-in for XHttp2's BaseBodyRequest: a request that can carry a JSON body.
package com.xuexiang.xhttp2.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected String json;

    public BaseBodyRequest(String url) {
        super(url);
    }

    /**
     * Sends the text as the JSON body.
     */
    public R upJson(String json) {
        this.json = json;
        return self();
    }

    protected RequestBody jsonBody() {
        return RequestBody.create(JSON, json);
    }
}
