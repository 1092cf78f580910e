/*
 * Downloads an APK over HTTP to external storage, shows progress in a notification, and opens the
 * system installer once the file passes a package and signature check. Binding drives it: onBind
 * reads download_url and title, builds the notification and starts downloadRunnable on a new
 * thread. That thread runs downloadFile, which streams the body to disk and posts messages to the
 * handler; the handler updates the notification and, on the finish message, calls installApk.
 * savePath, downloadUrl and the notification objects are shared by these three steps.
 */
package com.selnovik.xuetang.updateApp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.StringUtils;
import com.selnovik.xuetang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * update
 */
public class DownLoadAppService extends Service {

    //apk下载路径
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "OSChina" + File.separator + "download" + File.separator;
    private int progress;
    private DownLoadBinder binder;
    //构建一个通知对象
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    private Context context = this;
    private String downloadUrl;
    //保存路径
    private String savePath = DOWNLOAD_DIR;
    private String title;
    private ProgressListener progressListener;

    /**绑定服务时才会调用
     * @param intent 必须实现
     * @return 返回DownLoadBinder对象
     */
    @Override
    public IBinder onBind(Intent intent) {
        // The binding intent must carry "download_url" and "title"; the save path is built from
        // the URL, and the download starts on its own thread.
        downloadUrl = intent.getStringExtra("download_url");
        title = intent.getStringExtra("title");
        // getFileName keeps the leading slash, so the path becomes DOWNLOAD_DIR followed by a
        // slash-prefixed file name.
        savePath += getFileName(downloadUrl);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon_notifi).setContentTitle(title);
        new Thread(downloadRunnable).start();
        return binder;
    }

    /**
     * 获得下载的文件名 如：Book.BookFile(6).rar
     * @param downloadUrl url
     * @return 文件名
     */
    private String getFileName(String downloadUrl) {
        // A null or empty URL yields an empty name, leaving savePath as the bare directory.
        if (downloadUrl==null|| StringUtils.isEmpty(downloadUrl)){
            return "";
        }
        // Takes everything from the last slash on, slash included; for .../files/app.apk this
        // returns /app.apk.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/"));
    }

    /**
     * 服务创建的时候调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownLoadBinder();

        stopForeground(true);
    }


    /**
     * Created without an explicit Looper, so messages from the download thread are handled on the
     * thread that created the service. what 0 means finished and what 1 means progress with the
     * percent in arg1; other codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Notification notification = notificationBuilder.build();
            switch (msg.what) {
                //下载完成
                case 0:
                    notificationBuilder.setProgress(0, 0, true);
                    notificationBuilder.setContentText("下载完成");
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.defaults = Notification.DEFAULT_SOUND;
                    // 在通知栏显示下载进度
                    notificationManager.notify(1, notification);
                    installApk();
                    break;
                //下载中...
                case 1:
                    int value = msg.arg1;
                    if (value >= 100) {
                        notificationBuilder.setContentText("下载进度：100%");
                    } else {
                        notificationBuilder.setContentText("下载进度：" + value + "%");
                    }
                    notificationBuilder.setProgress(100, value, false);
                    // While downloading, the notification is not removed by clear-all; the finish
                    // message instead makes it auto-cancel with the default sound.
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    // 在通知栏显示下载进度
                    notificationManager.notify(1, notification);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装APK文件
     */
    private void installApk() {
        File apkfile = new File(savePath);
        if (!apkfile.exists()) {
            return;
        }
        // A file that fails the package or signature check is deleted, so it is never handed to
        // the installer.
        if (!isSignedLikeInstalledApp(apkfile)) {
            apkfile.delete();
            return;
        }
        openApkInstaller(context, apkfile);
    }

    /**
     * 校验apk包名与签名是否与当前应用一致
     * @param file apk文件
     * @return 一致返回true
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive the package manager cannot parse, one with no signatures, or one
        // whose package name differs from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Compares signatures as sets, so order does not matter but every signature must match
            // on both sides; failing to look up this app's own package counts as a mismatch.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Runnable downloadRunnable = new Runnable() {

        public void run() {
            //创建下载目录，如果没有
            File path = new File(DOWNLOAD_DIR);
            if (!path.exists()) {
                path.mkdirs();
            }
            String apkFilePath = savePath;
            File file = new File(apkFilePath);
            try {
                downloadFile(downloadUrl, file);
            } catch (Exception e) {
                // Any failure is only printed; no finish message is sent, so the notification is
                // not switched to done and no install starts.
                e.printStackTrace();
            }

        }
    };

    /**
     * 下载更新APK文件
     */
    public long downloadFile(final String pathString,
                             final File file)
            throws Exception {

        HttpURLConnection conn = null;
        InputStream is = null;
        long downloadSize = 0L;
        FileOutputStream fos = null;
        try {
            URL url = new URL(pathString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            int temp = conn.getContentLength();// 文件大小
            int responseCode = conn.getResponseCode();
            // Only 404 is turned into an exception here; other error statuses surface when
            // getInputStream throws IOException.
            if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            fos = new FileOutputStream(file, false);

            byte[] buffer = new byte[1024];
            int count = 0;
            int length;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
                downloadSize += length;
                // 更新进度
                int progress = (int) (100L * downloadSize / temp);
                // Throttles messages: the first chunk always posts 1, and later chunks post only
                // when the percent is at least count + 1, raising count by one each time. So with
                // percents 5, 10, 12 the posted values are 1, 2, 3, and the shown value climbs by
                // at most one per chunk until it catches up.
                if (count == 0 || progress - 1 >= count) {
                    count++;
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = count;
                    handler.sendMessage(msg);
                    if (this.progressListener != null) {
                        this.progressListener.onProgress(this.progress);
                    }
                }
            }
            // Sent only after the stream has been read to its end without an exception.
            handler.sendEmptyMessage(0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return downloadSize;
    }

    /**安装下载的apk
     * @param context 上下文
     * @param file 文件路径
     */
    private void openApkInstaller(
            Context context,
            File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Has no methods; binding only triggers the setup and the download in onBind.
     */
    public class DownLoadBinder extends Binder {
    }

}
