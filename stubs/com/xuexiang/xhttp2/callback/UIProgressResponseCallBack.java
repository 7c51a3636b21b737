// Stand-in for XHttp2's UIProgressResponseCallBack: told on the main thread how much of an upload
// has been sent.
package com.xuexiang.xhttp2.callback;

public abstract class UIProgressResponseCallBack {

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
