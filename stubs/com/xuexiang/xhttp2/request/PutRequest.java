// Stand-in for XHttp2's PutRequest: a PUT with the parameters as its query and the JSON body, if
// any.
package com.xuexiang.xhttp2.request;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Request createRequest(HttpUrl url) {
        RequestBody body = json != null ? jsonBody() : RequestBody.create(null, new byte[0]);
        return new Request.Builder().url(withQuery(url)).put(body).build();
    }
}
