/*
 * Queues an APK download with the system DownloadManager and watches the downloads content
 * provider for changes to that one download. Progress and completion go to a caller-supplied
 * ThisListener through mHandler. downloadAPK must run first, because it sets the downloadManager
 * and downloadId fields that the observer's onChange and both installAPK overloads read. The
 * observer posts numbered messages to mHandler: 0 for progress, 1 for success, 2 for failure.
 * handleMessage calls the listener without a null check, so setListener has to run before the
 * first message arrives. pauseDownload and resumeDownload work apart from this flow, on rows
 * matched by title.
 */
package com.quavetia.frame.utils.appup;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Description：使用DownloadManager下载目标app工具类  提供了暂停和继续下载方法  外加完成监听回调 使用监听方式
 */
public class AppDownloadListenerUtils {

    /**
     * Used for the external files directory, the DownloadManager service, the content resolver,
     * toasts and starting the installer.
     */
    private Activity activity;
    private DownloadManager downloadManager;

    /**
     * Reassigned and closed on every onChange, so it only holds a live cursor during that call.
     */
    private Cursor cursor;
    /**
     * Id returned by enqueue. Each downloadAPK call overwrites it, so the observer and installAPK
     * only ever track the most recent download.
     */
    private long downloadId;
    private DownloadManager.Query query;

    public AppDownloadListenerUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes control=0 to every row of my_downloads whose title equals the argument. It returns
     * true only if at least one row changed. Any exception is logged and gives false. To match,
     * title must equal the full title downloadAPK set, including its fixed suffix.
     */
    public boolean resumeDownload(Context context, final String title) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("control", 0);     //继续下载
        int i = 0;
        try {
            ContentResolver cr = context.getContentResolver();
            i = cr.update(Uri.parse("content://downloads/my_downloads"), contentValues, "title=?", new String[]{title});
        } catch (Exception e) {
            Log.e("DownloadManager", "Failed to update control for downloading video");
        }
        return (i > 0);
    }

    /**
     * Same update as resumeDownload but with control=1. It has the same title matching and the
     * same false result on no match or on an exception.
     */
    public boolean pauseDownload(Context context, final String title) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("control", 1);     //暂停下载
        int i = 0;
        try {
            ContentResolver cr = context.getContentResolver();
            i = cr.update(Uri.parse("content://downloads/my_downloads"), contentValues, "title=?", new String[]{title});
        } catch (Exception e) {
            Log.e("DownloadManager", "Failed to update control for downloading video");
        }
        return (i > 0);
    }

    /**
     * 下载应用更新
     * fileName apk文件的名称
     * url     apk文件的下载地址
     */
    public void downloadAPK(String url, String fileName, String downApkFilePath) {
        //创建下载任务,downloadUrl就是下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置下载中通知栏提示的标题
        request.setTitle(fileName + "\u65b0\u7248\u672cApk");
        //设置下载中通知栏提示的介绍
        request.setDescription("\u6b63\u5728\u4e0b\u8f7d\u3002\u3002\u3002");
        //在系统下载管理界面中可见
        request.setVisibleInDownloadsUi(true);

        //设置允许漫游状态下下载
        request.setAllowedOverRoaming(true);
        //删除旧的安装包
        File apkFile = new File(activity.getExternalFilesDir(TextUtils.isEmpty(downApkFilePath) ? Environment.DIRECTORY_DOWNLOADS : downApkFilePath), fileName + "_1" + ".apk");

        // Removes a leftover file at the exact path the destination below writes to. For fileName
        // "app" with an empty downApkFilePath, that path is app_1.apk under the app's external
        // Download directory.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        //自己指定路径自定义文件名
        if (TextUtils.isEmpty(downApkFilePath)) {
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName + "_1" + ".apk");
        } else {
            request.setDestinationInExternalFilesDir(activity, downApkFilePath, fileName + "_1" + ".apk");
        }
        //设置能下载网络类型 WIFI+移动网络
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置通知栏的显示：下载中显示进度通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Assigned only here, so calling installAPK before any downloadAPK would dereference a
        // null manager.
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        downloadId = downloadManager.enqueue(request);
        //添加下载状态监听
        DownloadObserver downloadObserver = new DownloadObserver(null);
        // Registered on the whole my_downloads URI with descendants included, so changes to any
        // download fire onChange, which then narrows to downloadId. With a null Handler, onChange
        // is not posted to the main thread, which is why results go through mHandler.
        activity.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true,
                downloadObserver);
    }

    // 跳转到安装界面
    public void installAPK() {
        // Returns null until the download has finished successfully, and in that case nothing is
        // started.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (downloadFileUri != null) {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // From N on, the content URI is turned back into a File and wrapped by FileProvider
            // under a fixed authority with a read grant. Older versions pass the DownloadManager
            // URI straight to the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致，参数三：共享的文件
                intent.setDataAndType(FileProvider.getUriForFile(activity, "com.quavetia.frame.fileprovider", FileOrUriTool.getFileByUri(downloadFileUri, activity)), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }
    }

    // 跳转到安装界面
    public void installAPK(Context context) {
        // Same as installAPK(), but the FileProvider authority is built from the given context's
        // package name plus ".fileprovider", and that context starts the installer.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (downloadFileUri != null) {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致，参数三：共享的文件
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", FileOrUriTool.getFileByUri(downloadFileUri, context)), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }


    //使用接口回调 实现界面实时刷新
    private Handler mHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that constructed this
        // object, so listener calls and the toast run there. what 0 carries an integer percent in
        // arg1.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listener.downIng(msg.arg1);//百分比
                    break;
                case 1:
                    listener.downOk();
                    break;
                case 2:
                    Toast.makeText(activity, "\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @Description：内部类，用于监听downloadManager下载状态
     */
    final class DownloadObserver extends ContentObserver {

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        /**
         * moveToNext on a fresh cursor moves to its first row. No row means the download id is no
         * longer known, and only the close below runs.
         */
        public void onChange(boolean selfChange) {
            query = new DownloadManager.Query();
            //通过下载id查找
            query.setFilterById(downloadId);
            cursor = downloadManager.query(query);
            //查询到下载记录
            if (cursor != null && cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int localFileIdx;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //新版的URI是字符串了
                    localFileIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                } else {
                    localFileIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                }
                int uriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                String localFile = cursor.getString(localFileIdx);
                String uri = cursor.getString(uriIdx);
                //获得文件下载总大小
                int fileSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                //获得文件已下载大小
                int bytesDLIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // The total size is -1 until the server reports a length. The totalBytes > 0 guard
                // keeps percent at 0 then and avoids dividing by zero.
                int totalBytes = cursor.getInt(fileSizeIdx);//文件总大小
                int downloadedBytes = cursor.getInt(bytesDLIdx);//文件已下载大小

                //通过数据库的最后百分比来在线程外面 通过handler调用更新UI代码
                double percent = 0;//百分比
                if (totalBytes > 0) {
                    // Multiplying by 1.0 forces floating-point division. For 3,000,000 of
                    // 12,000,000 bytes this gives 25.0, and arg1 becomes 25. With integer division
                    // every partial value would be 0.
                    percent = downloadedBytes * 1.0 / totalBytes * 100;
                }
                // Only values strictly between 0 and 100 are sent here. Truncation means 99.9 is
                // reported as 99.
                if (percent > 0 && percent < 100) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = (int) percent;
                    mHandler.sendMessage(message);
                }
                //下载完成
                // A full download shows 100 as progress; downOk waits for the success status below.
                if (percent == 100) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = (int) percent;
                    mHandler.sendMessage(message);
                }

                //下载成功后通知完成
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Unregistering on a terminal status stops later changes to other downloads
                    // from re-running this query.
                    activity.getContentResolver().unregisterContentObserver(this);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = (int) percent;
                    mHandler.sendMessage(message);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // A failed download also unregisters, then sends what 2, which shows a toast
                    // instead of calling the listener.
                    activity.getContentResolver().unregisterContentObserver(this);
                    mHandler.sendEmptyMessage(2);
                }
            }
            // Runs whether or not a row was found, so every queried cursor is closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    //通过接口回调 实现界面实时刷新
    private ThisListener listener;

    /**
     * downIng receives the truncated integer percent. downOk is invoked from the success branch of
     * onChange.
     */
    public interface ThisListener {
        void downIng(int progress);

        void downOk();
    }

    /**
     * Must be set before the download reports progress, since handleMessage uses the field
     * directly.
     */
    public void setListener(ThisListener listener) {
        this.listener = listener;
    }
}
