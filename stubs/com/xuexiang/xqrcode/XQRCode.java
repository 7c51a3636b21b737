// Stand-in for XQRCode's XQRCode: reads the QR code in a picture file and draws QR codes, both
// with zxing; the camera scanner parts are stand-ins (there is no camera: an empty preview, no
// flash light).
package com.xuexiang.xqrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.util.Map;

public final class XQRCode {

    private XQRCode() {
    }

    /**
     * Decodes the QR code in the picture at the path and answers the callback right away.
     */
    public static void analyzeQRCode(String path, QRCodeAnalyzeUtils.AnalyzeCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            callback.onAnalyzeFailed();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            String result = new MultiFormatReader().decode(binaryBitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            callback.onAnalyzeSuccess(bitmap, result);
        } catch (NotFoundException e) {
            callback.onAnalyzeFailed();
        }
    }

    /**
     * A black-on-white QR code of the content, the logo (if any) drawn over its middle fifth;
     * null if the content cannot be encoded.
     */
    public static Bitmap createQRCodeWithLogo(String content, int width, int height, Bitmap logo) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1,
                            EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            Rect middle = new Rect(width * 2 / 5, height * 2 / 5, width * 3 / 5, height * 3 / 5);
            new Canvas(bitmap).drawBitmap(logo, null, middle, null);
        }
        return bitmap;
    }

    /**
     * The scanner fragment showing the layout as its preview.
     */
    public static CaptureFragment getCaptureFragment(int layoutId, boolean isContinuousScan, long delayTime) {
        // isContinuousScan and delayTime are ignored in this stub, unlike XQRCode, which hands
        // them to the scanner so that it can go on scanning after each code.
        return CaptureFragment.newInstance(layoutId);
    }

    /**
     * Opens the scanner screen; its result comes back to the fragment under the request code.
     */
    public static void startScan(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CaptureActivity.class), requestCode);
    }

    /**
     * There is no camera, so no flash light: always throws.
     */
    public static void switchFlashLight(boolean isOpen) {
        // Always throws in this stub, unlike XQRCode, which turns the scanner camera's flash on or
        // off.
        throw new RuntimeException("No camera flash light on this device");
    }
}
