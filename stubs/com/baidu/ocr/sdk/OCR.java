// Stand-in for Baidu's OCR service client: the outside service can't be reached, so every access
// token request is refused through the listener's onError, on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    /** Baidu OCR's code for a failed access-token request. */
    private static final int ACCESS_TOKEN_ERROR = 110;
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(ACCESS_TOKEN_ERROR, "access token refused: the OCR service is not available"));
            }
        });
    }
}
