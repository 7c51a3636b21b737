/*
 * Downloads an APK through DownloadManager while a modal progress dialog shows the percentage,
 * then opens the package installer when the download succeeds. downloadAPK resets installLaunched,
 * stores the manager and download id, registers a DownloadObserver, and builds the dialog once.
 * The observer's onChange posts numbered messages to mHandler: 0 for progress, 1 for success, 2 on
 * reaching 100 percent, 3 for failure. The handler updates the bar, dismisses the dialog, shows a
 * failure toast, or starts the installer. installLaunched limits the installer to one start per
 * downloadAPK call, even though the success case builds two intents.
 */
package com.quavetia.frame.utils.appup;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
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
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quavetia.frame.R;

import java.io.File;

/*****************************************************************
 * 文件描述：使用DownloadManager下载目标app的工具类 下载时显示进度弹框，下载成功后跳转到安装界面
 *****************************************************************/
public class AppDownloadUtils {

    /**
     * Built on the first downloadAPK call and kept afterwards. progressBar is found inside its
     * content view.
     */
    private Dialog dialog;
    private NumberProgressBar progressBar;
    private Activity activity;
    private DownloadManager downloadManager;

    private Cursor cursor;
    /**
     * Set by enqueue in downloadAPK and read by onChange and by the success case in mHandler.
     */
    private long downloadId;
    private DownloadManager.Query query;

    public AppDownloadUtils(Activity activity) {
        this.activity = activity;
    }

    //是否已跳转过安装界面
    private boolean installLaunched = false;

    /**
     * 下载应用更新
     * fileName apk文件的名称
     * url     apk文件的下载地址
     */
    public void downloadAPK(String url, String fileName, String version, String downApkFilePath) {
        // Cleared so that this new download may start the installer once.
        installLaunched = false;
        //创建下载任务,downloadUrl就是下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置下载中通知栏提示的标题
        request.setTitle(fileName + "\u65b0\u7248\u672cApk");
        //设置下载中通知栏提示的介绍
        request.setDescription("\u6b63\u5728\u4e0b\u8f7d\u3002\u3002\u3002");
        //在系统下载管理界面中可见
        request.setVisibleInDownloadsUi(true);

        //设置不允许漫游状态下下载
        request.setAllowedOverRoaming(false);
        //删除旧的安装包
        File file = new File(activity.getExternalFilesDir(TextUtils.isEmpty(downApkFilePath) ? Environment.DIRECTORY_DOWNLOADS : downApkFilePath), activity.getPackageName() + ".apk");
        // The file is named after the package, for example com.example.app.apk under the Download
        // directory when downApkFilePath is empty. This is the same path the destination below
        // writes to.
        if (file.exists()) {
            file.delete();
        }
        //可以自己指定路径自定义文件名
        if (TextUtils.isEmpty(downApkFilePath)) {
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, activity.getPackageName() + ".apk");
        } else {
            request.setDestinationInExternalFilesDir(activity, downApkFilePath, activity.getPackageName() + ".apk");
        }
        //设置能下载网络类型 WIFI+移动网络
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置通知栏的显示：下载中显示进度通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Assigned only here, so mHandler's success case depends on downloadAPK having run.
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        downloadId = downloadManager.enqueue(request);
        //添加下载状态监听
        DownloadObserver downloadObserver = new DownloadObserver(null);
        // Watches every download with descendants included; onChange filters by downloadId. The
        // null Handler means onChange is not delivered on the main thread, so all UI work goes
        // through mHandler.
        activity.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true,
                downloadObserver);
        // The dialog cannot be cancelled by back or by an outside touch. It stays until mHandler
        // dismisses it on message 1, 2 or 3.
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog_Alert);
            View contentView = activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
            progressBar = (NumberProgressBar) contentView.findViewById(R.id.nbpProgress);
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * @Description：内部类，用于监听downloadManager下载状态
     */
    final class DownloadObserver extends ContentObserver {

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        public void onChange(boolean selfChange) {
            query = new DownloadManager.Query();
            //通过下载id查找
            query.setFilterById(downloadId);
            // A fresh query on each change notification reads the current status and byte counts
            // for this id only.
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
                // The total is -1 before the size is known. The guard below then leaves percent at
                // 0.
                int totalBytes = cursor.getInt(fileSizeIdx);//文件总大小
                int downloadedBytes = cursor.getInt(bytesDLIdx);//文件已下载大小

                //通过数据库的最后百分比来在线程外面 通过handler调用更新UI代码
                double percent = 0;//百分比
                if (totalBytes > 0) {
                    // For 6,000,000 of 8,000,000 bytes this gives 75.0, and the bar receives 75.
                    // The 1.0 keeps the division in floating point.
                    percent = downloadedBytes * 1.0 / totalBytes * 100;
                }
                // progressBar is non-null only once the dialog exists. Unlike the listener
                // variant, 100 is also sent as progress here.
                if (progressBar != null) {
                    if (percent > 0) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = (int) percent;
                        mHandler.sendMessage(message);
                    }
                }
                //下载完成
                if (percent == 100) {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }

                //下载成功后安装apk
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // A terminal status unregisters the observer, so later download changes no
                    // longer reach this object.
                    activity.getContentResolver().unregisterContentObserver(this);
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // Failure sends what 3, which dismisses the dialog and shows a toast.
                    activity.getContentResolver().unregisterContentObserver(this);
                    mHandler.sendEmptyMessage(3);
                }
            }
            // Closes the cursor whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //在主线程刷新进度并处理下载完成
    private Handler mHandler = new Handler() {
        // The no-argument Handler runs on the looper of the thread that created this object, so
        // the bar, dialog and toast are touched there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (progressBar != null) {
                        progressBar.setProgress(msg.arg1);//百分比
                    }
                    break;
                case 1:
                    // The dialog may already be dismissed by message 2; dismissing it again has no
                    // effect.
                    dialog.dismiss();
                    //安装
                    // 跳转到安装界面
                    Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
                    // This first attempt uses the fixed FileProvider authority. With a null URI,
                    // no intent is built here.
                    if (downloadFileUri != null) {
                        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致，参数三：共享的文件
                            intent.setDataAndType(FileProvider.getUriForFile(activity, "com.quavetia.frame.fileprovider", FileOrUriTool.getFileByUri(downloadFileUri, activity)), "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The first started intent sets the flag, so any later intent in this
                        // case, or a repeated message 1, starts nothing.
                        if (!installLaunched) {
                            installLaunched = true;
                            activity.startActivity(intent);
                        }
                    }

                    // This second attempt derives the authority from the package name plus
                    // ".fileprovider". It only launches if the first block did not.
                    Context context = activity;
                    Uri downloadFileUri2 = downloadManager.getUriForDownloadedFile(downloadId);
                    if (downloadFileUri2 != null) {
                        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            //参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致，参数三：共享的文件
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", FileOrUriTool.getFileByUri(downloadFileUri2, context)), "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(downloadFileUri2, "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        if (!installLaunched) {
                            installLaunched = true;
                            activity.startActivity(intent);
                        }
                    }
                    break;
                case 2:
                    // Sent when percent reaches exactly 100. It closes the dialog without
                    // installing.
                    dialog.dismiss();
                    break;
                case 3:
                    // Failure closes the dialog and reports with a short toast. No install is
                    // tried.
                    dialog.dismiss();
                    Toast.makeText(activity, "\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
