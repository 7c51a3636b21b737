// Stand-in for XHttp2's DownloadRequest: GETs a URL (or a path joined to the base URL) and saves
// the body to the file at savePath, creating its folders, reporting progress on the main thread.
// It goes over a plain OkHttp client: the app's interceptors read whole bodies and are for API
// answers.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private String savePath;

    public DownloadRequest(String url) {
        this.url = url;
    }

    /**
     * Path of the file to save to.
     */
    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public void execute(DownloadProgressCallBack<?> callBack) {
        callBack.onStart();
        XHttpSDK.runInBackground(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(XHttpSDK.getUrl(url)).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.message(), response.code());
                }
                File file = new File(savePath);
                file.getParentFile().mkdirs();
                long totalSize = response.body().contentLength();
                long saved = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        saved += read;
                        long downLoadSize = saved;
                        XHttpSDK.runOnMainThread(() -> callBack.update(downLoadSize, totalSize, false));
                    }
                }
                long downLoadSize = saved;
                XHttpSDK.runOnMainThread(() -> {
                    callBack.update(downLoadSize, totalSize, true);
                    callBack.onComplete(file.getAbsolutePath());
                });
            } catch (ApiException e) {
                XHttpSDK.runOnMainThread(() -> callBack.onError(e));
            } catch (Exception e) {
                XHttpSDK.runOnMainThread(() -> callBack.onError(new ApiException(e, -1)));
            }
        });
    }
}
