/*
 * Downloads images by URL on a background thread, writes each as a JPEG into DCIM/Camera on
 * external storage and asks the media scanner to index it. Each entry point stores its arguments
 * in static fields, shows a progress dialog and starts a thread running the shared Runnable, which
 * reads those fields. When the loop ends, successfully or not, the Runnable posts a message to a
 * Handler that dismisses the dialog and logs the outcome. Because all state is static, overlapping
 * calls share and overwrite the same context, URL list, listener and dialog.
 */
package com.quavetia.frame.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DonwloadSaveImg {
    private static Context context;
    private static List<String> imageUrls;
    private static ProgressDialog progressDialog = null;
    private static Bitmap mBitmap;
    private static OnBackListener onBackListener;
    //图片下载状态
    private static String resultMessage = "失败";

    /**
     * onSucceed and onFail are called on the background download thread, not on the thread that
     * started the download.
     */
    public interface OnBackListener {
        void onSucceed(File file);

        void onFail();
    }

    public static void donwloadImg(Context con, List<String> imgUrls) {
        context = con;
        imageUrls = imgUrls;
        // 显示进度框
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等..." + "\n"
                + "图片将保存在" + Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/目录下", true);
        // 开启一个新线程，在新线程里执行耗时的方法
        new Thread(downloadRunnable).start();
    }

    public static void donwloadImg(Context con, List<String> imgUrls, OnBackListener listener) {
        context = con;
        imageUrls = imgUrls;
        onBackListener = listener;
        // 显示进度框
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等..." + "\n"
                + "图片将保存在" + Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/目录下", true);
        // 开启一个新线程，在新线程里执行耗时的方法
        new Thread(downloadRunnable).start();
    }

    /**
     * Wraps the single URL in a new list so the same Runnable loop handles it.
     */
    public static void donwloadImg(Context con, String imgUrl, OnBackListener listener) {
        context = con;
        imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        onBackListener = listener;
        // 显示进度对话框
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等..." + "\n"
                + "图片将保存在" + Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/目录下", true);
        // 开启一个新线程，在新线程里执行耗时的方法
        new Thread(downloadRunnable).start();
    }

    /**
     * Get image from network
     */
    private static Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                File file = null;
                // Each non-empty URL is fetched and decoded in turn; file ends up as the File from
                // the last iteration, which is what onSucceed receives.
                for (String imgUrl : imageUrls) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        URL url = new URL(imgUrl);
                        InputStream inputStream = url.openStream();//加载
                        mBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    }
                    file = saveFile(mBitmap);
                }
                // 下载完成
                resultMessage = "图片保存成功！";
                if (onBackListener != null) {
                    onBackListener.onSucceed(file);
                }
            } catch (Exception e) {
                if (onBackListener != null) {
                    onBackListener.onFail();
                }
                e.printStackTrace();
            }
            // Sent on both the success and failure paths, so the dialog is dismissed either way.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };


    /**
     * Created with the no-argument constructor during class initialization, so it is bound to the
     * Looper of the thread that first loads this class, and handleMessage runs there.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            // 提示下载完成
            Log.d("PictureActivity", resultMessage);
        }
    };


    /**
     * 将图片以JPEG格式保存到 DCIM/Camera 目录，并通知媒体库扫描
     */
    public static File saveFile(Bitmap mBitmap) throws IOException {
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        File mFile = new File(path);
        //若该文件夹不存在，则创建它
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        // A random UUID name keeps repeated saves from overwriting each other.
        String filename = UUID.randomUUID().toString() + ".jpg";
        mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + filename);//将要保存图片的路径
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mFile));
        // Quality 80 on the 0 to 100 JPEG scale.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();

        // 通知媒体库扫描保存的图片
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(mFile);
        intent.setData(uri);
        // Relies on the static context that a donwloadImg call has already set.
        context.sendBroadcast(intent);
        return mFile;
    }
}
