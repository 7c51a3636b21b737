// Stand-in for XHttp2's GetRequest: a GET with the parameters as its query.
package com.xuexiang.xhttp2.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request createRequest(HttpUrl url) {
        return new Request.Builder().url(withQuery(url)).get().build();
    }
}
