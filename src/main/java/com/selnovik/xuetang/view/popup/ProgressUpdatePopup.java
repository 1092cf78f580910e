/*
 * Shows a full-screen popup that downloads a file from a URL into a fixed folder on external
 * storage and shows its progress, percent and speed, then hands the finished file to the system
 * package installer. The constructor starts the download on TaskExecutor, registers a receiver for
 * "com.net.speed" broadcasts that fill the speed text, and starts NetService. The download sends
 * its view updates as numbered messages to the handler, which moves the bar, writes and slides the
 * percent label, and on completion dismisses the popup and installs. The shared cancelled flag,
 * set by the close button and by the dismiss listener, stops the copy loop and holds back the
 * completion message. Installation happens only if the archive has this app's package name and the
 * same set of signing certificates as the installed app.
 */
package com.selnovik.xuetang.view.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.NetService;
import com.selnovik.xuetang.util.TaskExecutor;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class ProgressUpdatePopup extends BasePopupWindow {
    private static final String TAG = LogUtils.getInstance().getTag(ProgressUpdatePopup.class);


    /**
     * Ends with a separator so a file name can be appended directly; the folder is created by the
     * download task if it does not exist yet.
     */
    private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "OSChina"
            + File.separator + "download" + File.separator;

    private ProgressBar progressBar;
    private TextView percentView;
    private TextView speedView;
    private String url;
    private Intent serviceIntent;
    /**
     * Pixel width of the progress bar, measured once after its first layout; it sets how far the
     * percent label slides per percent step.
     */
    private int progressWidth;
    /**
     * Set by the close button and the dismiss listener, and read by the download loop between
     * chunks.
     */
    private boolean cancelled;
    /**
     * Width of the percent label, refreshed on every layout pass, so that the label's right edge
     * rather than its left edge sits at the progress point.
     */
    private int percentWidth;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Runs on TaskExecutor: it makes sure the folder exists, builds the save path from the URL's
     * last segment and downloads into it. A failure is only printed, so no completion message is
     * sent and the popup stays open.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            File file = new File(DOWNLOAD_DIR);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                LogUtils.getInstance().info(TAG, "file.mkdirs = " + mkdirs);
            }
            String savePath = DOWNLOAD_DIR + fileNameFromUrl(url);
            // Assigned here on the worker thread and read later by installApk when message 4 is
            // handled.
            apkFile = new File(savePath);
            try {
                long totalSize = downloadFile(url, apkFile);
                LogUtils.getInstance().info(TAG, "totalSize = " + totalSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 0: 设置最大值, 1: 更新进度, 2: 百分比文字, 3: 百分比位置, 4: 下载完成
    private Handler handler = new Handler(new Handler.Callback() {
        // Any percent at or above this value is shown as "100%".
        private final int maxPercent = 100;

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the looper of the thread that built the popup. Returning false also passes
            // each message on to the Handler's own handleMessage.
            switch (msg.what) {
                case 0:
                    progressBar.setMax(msg.arg1);
                    break;
                case 1:
                    progressBar.setProgress(msg.arg1);
                    break;
                case 2:
                    if (msg.arg1 >= maxPercent) {
                        percentView.setText(String.valueOf("100%"));
                    } else {
                        percentView.setText(String.valueOf(msg.arg1 + "%"));
                    }
                    break;
                // obj is the label's target x in pixels. It is clamped to R.dimen.y20 short of the
                // bar's right end, then shifted left by the label width. E.g. bar 600, y20 = 20,
                // current 650 gives 580; with a label width of 60, translationX is 520.
                case 3:
                    float current = (Float) msg.obj;
                    LogUtils.getInstance().debug(TAG, "current = " + current + ", tvPercentWidth = " + percentWidth);
                    int right = baseContext.getResources().getDimensionPixelSize(R.dimen.y20);
                    float max = progressWidth - right;
                    if (current > max) {
                        current = max;
                    }
                    percentView.setTranslationX(current - percentWidth);
                    break;
                case 4:
                    // Dismissing first runs the dismiss listener, which stops the service,
                    // unregisters the receiver and clears queued messages before the installer
                    // opens.
                    dismiss();
                    installApk();
                    break;
            }
            return false;
        }

    });
    private File apkFile;

    /**
     * Network and storage work starts here, in the constructor, whether or not the popup is ever
     * shown.
     */
    public ProgressUpdatePopup(Context context, String url) {
        super(context);
        this.url = url;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupDownload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_progress_update;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        percentView = (TextView) rootView.findViewById(R.id.tv_percent);
        speedView = (TextView) rootView.findViewById(R.id.tv_speed);
    }

    @Override
    public void onClick(View v) {
        // Cancels before dismissing; the dismiss listener then sets the flag again and releases
        // the resources.
        if (v.getId() == R.id.iv_close) {
            cancelled = true;
            dismiss();
        }
    }

    private String fileNameFromUrl(String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf("/"));
    }

    @Override
    protected void initEvents() {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        ViewTreeObserver viewTreeObserver = progressBar.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first call, so later resizes do not change progressWidth.
                progressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                progressWidth = progressBar.getWidth();
                LogUtils.getInstance().debug(TAG, "pbWidth = " + progressWidth);
            }
        });
        ViewTreeObserver viewTreeObserver1 = percentView.getViewTreeObserver();
        // Kept in a field so the dismiss listener can unregister it; until then it stays active.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                percentWidth = percentView.getWidth();
                LogUtils.getInstance().debug(TAG, "tvPercentWidth = " + percentWidth);
            }
        };
        viewTreeObserver1.addOnGlobalLayoutListener(layoutListener);
    }

    private void setupDownload() {
        TaskExecutor.getInstance().execute(downloadTask);

        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.net.speed");
        // A local receiver; the dismiss listener captures it so it can be unregistered.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String speed = intent.getStringExtra("speed");
                speedView.setText(speed);
            }
        };
        baseContext.registerReceiver(receiver, filter);

        // 开启服务获取下载速度
        serviceIntent = new Intent(baseContext, NetService.class);
        baseContext.startService(serviceIntent);

        // Every cleanup step lives here, so any dismissal, whether from close, completion or
        // elsewhere, ends the loop at its next chunk and releases the service, receiver, listener
        // and task.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cancelled = true;
                if (serviceIntent != null) {
                    baseContext.stopService(serviceIntent);
                }
                percentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                baseContext.unregisterReceiver(receiver);
                TaskExecutor.getInstance().remove2(downloadTask);
                if (handler != null) {
                    // Clearing the queue also drops a pending completion message, so a dismissal
                    // before it is handled means nothing is installed.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Returns the number of bytes written, which is short of the full size if the download was
     * cancelled.
     */
    private long downloadFile(String httpUrl, File savePath) throws Exception {
        HttpURLConnection urlConn = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL url = new URL(httpUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestProperty("User-Agent", "PacificHttpClient");
            urlConn.setConnectTimeout(10 * 1000);

            // -1 when the server gives no length; this value becomes the progress bar's max.
            int totalSize = urlConn.getContentLength();

            // 创建一个Message
            Message msg = handler.obtainMessage();
            msg.what = 0;
            // 存放数据
            msg.arg1 = totalSize;
            // 向Handler发送消息,更新UI
            handler.sendMessage(msg);

            // Pixels per percent step: progressWidth divided by the bar's max as read at this
            // moment. With max 100 and width 600 that is 6 px.
            float step = (float) ((1.0 / progressBar.getMax()) * progressWidth);

            // Only 404 is treated as a failure; any other status goes on to read the body.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }

            input = urlConn.getInputStream();

            // Overwrites any earlier file at the same path.
            output = new FileOutputStream(savePath, false);
            byte buffer[] = new byte[1024];
            int readSize = 0;
            int currentTotalSize = 0;
            int currentPercent = 0;
            //当前进度
            float current = 0;

            while ((readSize = input.read(buffer)) > 0) {
                // Checked after a read, so the chunk just read when cancelling is not written.
                if (cancelled) {
                    break;
                }
                output.write(buffer, 0, readSize);
                currentTotalSize += readSize;

                Message msgCurrent = handler.obtainMessage();
                msgCurrent.what = 1;
                msgCurrent.arg1 = currentTotalSize;
                //每写一次缓存就将已写入的总长度向Handler发送，更新UI
                handler.sendMessage(msgCurrent);
                // Skips the percent messages until whole percent done minus one reaches
                // currentPercent. The first chunk always passes, and the percent rises by at most
                // one per chunk. E.g. total 1000, 20 bytes written, currentPercent 1: 20*100/1000
                // - 1 = 1, not below 1, so it becomes 2. The long cast keeps bytes*100 from
                // overflowing above about 21 MB.
                if (currentPercent != 0 && (((long) currentTotalSize * 100 / totalSize) - 1) < currentPercent) {
                    continue;
                }
                currentPercent++;
                current += step;
                Message msgPercent = handler.obtainMessage();
                msgPercent.what = 3;
                msgPercent.obj = current;
                handler.sendMessage(msgPercent);

                Message msgPercentInt = handler.obtainMessage();
                msgPercentInt.what = 2;
                msgPercentInt.arg1 = currentPercent;
                handler.sendMessage(msgPercentInt);
            }

            // 取消下载时不安装未下载完的文件
            if (!cancelled) {
                handler.sendEmptyMessage(4);
            }
            return currentTotalSize;
        } catch (Exception e) {
            // Rethrown so downloadTask logs it; the finally block still closes the connection and
            // both streams.
            throw e;
        } finally {
            //关闭各种连接
            if (urlConn != null) {
                urlConn.disconnect();
            }
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    private void installApk() {
        // No install unless the file exists and passes the package and signature check.
        if (apkFile == null || !apkFile.exists() || !isSignedLikeInstalledApp(apkFile)) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK lets the start work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        baseContext.startActivity(intent);
    }

    /**
     * 校验apk包名与签名是否与当前应用一致：只认本应用包名且签名证书集合相同的安装包
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = baseContext.getPackageManager();
        // Reads the archive's package name and signatures without installing it.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !baseContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(baseContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Compared as sets, so the order of certificates does not matter; a missing
            // certificate array on either side gives false.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
