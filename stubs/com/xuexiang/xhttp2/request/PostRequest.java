// Stand-in for XHttp2's PostRequest: a POST whose body is the JSON given by upJson, else a
// multipart form of the parameters and the files given by uploadFile(s), else a form of the
// parameters. Upload progress reaches the UIProgressResponseCallBack on the main thread.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.UIProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    private static final MediaType FILE = MediaType.get("application/octet-stream");

    private final List<MultipartBody.Part> fileParts = new ArrayList<>();
    private UIProgressResponseCallBack progressCallBack;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest uploadFile(String key, File file, UIProgressResponseCallBack callBack) {
        return uploadFiles(key, Collections.singletonList(file), callBack);
    }

    public PostRequest uploadFiles(String key, List<File> files, UIProgressResponseCallBack callBack) {
        for (File file : files) {
            fileParts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(FILE, file)));
        }
        progressCallBack = callBack;
        return this;
    }

    @Override
    protected Request createRequest(HttpUrl url) {
        RequestBody body;
        if (json != null) {
            body = jsonBody();
        } else if (!fileParts.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (MultipartBody.Part part : fileParts) {
                builder.addPart(part);
            }
            body = new ProgressRequestBody(builder.build(), progressCallBack);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * Counts the bytes written out and reports them.
     */
    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody body;
        private final UIProgressResponseCallBack callBack;

        ProgressRequestBody(RequestBody body, UIProgressResponseCallBack callBack) {
            this.body = body;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long contentLength = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long bytesWritten = written;
                    XHttpSDK.runOnMainThread(() -> callBack.onUIResponseProgress(bytesWritten, contentLength, bytesWritten == contentLength));
                }
            });
            body.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
