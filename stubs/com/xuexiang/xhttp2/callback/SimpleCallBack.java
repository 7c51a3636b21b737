// Stand-in for XHttp2's SimpleCallBack: receives a request's outcome on the main thread. The
// type argument of the (anonymous) subclass is the type the response's data is read into.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class SimpleCallBack<T> {

    /**
     * Called where execute() is called, before the request goes out.
     */
    public void onStart() {
    }

    /**
     * Anything thrown here reaches onError.
     */
    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);

    /**
     * Called after onSuccess returned.
     */
    public void onCompleted() {
    }
}
