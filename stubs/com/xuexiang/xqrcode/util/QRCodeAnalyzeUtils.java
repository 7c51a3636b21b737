// Stand-in for XQRCode's QRCodeAnalyzeUtils: holds the callback a QR code analysis answers.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

public final class QRCodeAnalyzeUtils {

    private QRCodeAnalyzeUtils() {
    }

    public interface AnalyzeCallback {

        /**
         * The analysed picture and the text its QR code holds.
         */
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
