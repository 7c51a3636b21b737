// Stand-in for XHttp2's DownloadProgressCallBack: follows a download on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {

    /**
     * Called where execute() is called, before the download starts.
     */
    public void onStart() {
    }

    /**
     * Bytes saved so far, the total (-1 when the server does not say) and whether it is done.
     */
    public abstract void update(long downLoadSize, long totalSize, boolean done);

    /**
     * The file is complete at this path.
     */
    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
