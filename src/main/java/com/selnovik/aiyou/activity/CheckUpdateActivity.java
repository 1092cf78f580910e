/*
 * Shows the installed version name and, on request, asks the server whether an update exists.
 * onCheckUpDate encrypts a parameter built from the stored channel and posts it. A "succ" response
 * whose version string differs from the installed one and that has a usable apk_url sends message
 * 2 to the handler. The handler opens an UpDateDialog, and confirming it starts downloadApk.
 * downloadApk keeps a progress notification with id 1 up to date during the download. On success
 * it launches the installer only if the file's package name and signatures match the installed
 * app.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.dialog.UpDateDialog;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 功 能： 检查更新
 */
public class CheckUpdateActivity extends BaseActivity {

    @Bind(R.id.img_wb_back)
    RelativeLayout img_wb_back;

    @Bind(R.id.tv_version_name_tv)
    TextView tv_version_name;

    @Bind(R.id.tv_check_update)
    TextView tv_check_update;

    /**
     * A new dialog is created for each message 2. The click callback reads this field to dismiss
     * or cancel the current one.
     */
    UpDateDialog downloadDialog;

    /**
     * This is set in onCreate to the activity itself. onCheckUpDate, the handler and downloadApk
     * all use it.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_update;
    }

    @Override
    protected void initData() {
        try {
            // The label text is followed by the installed version name. If the lookup throws, the
            // trace is printed and the text is left as it was.
            String _versionName = AppVersionUtils.getInstance().getVersionName(getApplicationContext());
            tv_version_name.setText(getResources().getString(R.string.version_name) + _versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_check_update)
    public void onCheckUpDate() {
        // The channel "1014" is used when no channel is stored.
        String channel = SpUtil.getString(context, "channel", "1014");
        String json_param = ParamBuilder.buildUpdateParam(channel);
        String encodeParam;
        // This uses the same rule as the password screen: up to 100 characters is encrypted in one
        // call, and anything longer goes through encryptInSegments in segments of 100.
        if (json_param.length() <= 100) {
            encodeParam = CryptoUtil.encrypt(json_param);
        } else {
            encodeParam = CryptoUtil.encryptInSegments(json_param, 100);
        }

        addSubscription(
                OkGo.post("https://api.example/client/user/appUpdate?app_key=YOUR_APP_KEY&company=1")
                        .params("data", encodeParam)
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   handleResult(s);
                               }

                               public void handleResult(String s) {
                                   // An empty body is ignored with no message.
                                   if (!TextUtils.isEmpty(s)) {
                                       try {
                                           //成功得到结果
                                           JSONObject response = new JSONObject(s);
                                           JSONObject result = response.getJSONObject("result");
                                           JSONObject status = result.getJSONObject("status");
                                           String msg_status = status.getString("msg");
                                           // Statuses other than "succ" end here silently.
                                           if (msg_status.equals("succ")) {
                                               JSONObject data_update = result.getJSONObject("data");
                                               String vision = AppVersionUtils.getInstance().getVersionName(context);
                                               // The versions are compared for string equality, not
                                               // ordering. Any difference counts as an update, so
                                               // installed "2.1" against server "2.0" still offers
                                               // the download.
                                               if (!vision.equals(data_update.getString("version"))) {
                                                   //判断是否为空或者null
                                                   if (!TextUtils.isEmpty(data_update.getString("apk_url")) && !data_update.getString("apk_url").equals("null")) {
                                                       // This runs only when apk_url is non-empty and is
                                                       // not the literal text "null". The URL and a fixed
                                                       // size travel in a Bundle under what = 2, which
                                                       // handleMessage reads back.
                                                       Message message = new Message();
                                                       Bundle bundle = new Bundle();
                                                       bundle.putString("path", data_update.getString("apk_url"));
                                                       bundle.putLong("size", 5489);
                                                       message.setData(bundle);
                                                       message.what = 2;
                                                       handler.sendMessage(message);
                                                   }
                                               } else {
                                                   // This toast appears only when the server version
                                                   // matches the installed one exactly.
                                                   showToast(getResources().getString(R.string.new_is_latest_version));
                                               }

                                           }
                                       } catch (Exception e) {
                                           // A missing key or malformed JSON is printed and the
                                           // user gets no message.
                                           e.printStackTrace();
                                       }

                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }

                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }
                }));

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity. Only
     * what = 2 has a case here, so the what = 1 messages sent from the dialog match nothing and
     * have no effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    Bundle bundle1 = msg.getData();
                    final String path = bundle1.getString("path");
                    final long size = bundle1.getLong("size");
                    // The path and size are final locals so that the dialog callback can capture
                    // them for the download.
                    downloadDialog = UpDateDialog.creatDialog(context, new UpDateDialog.UpdateDialogClick() {
                        @Override
                        public void onclick(View v) {
                            switch (v.getId()) {
                                //开始下载
                                case R.id.tv_download_ok:
                                    // On confirm, the dialog is dismissed before the download
                                    // starts. The size and path from the message are passed on
                                    // unchanged.
                                    downloadDialog.dismiss();
                                    handler.sendEmptyMessage(1);
                                    downloadApk(size, path, context);
                                    break;
                                case R.id.tv_download_cancel:
                                    // On cancel, the dialog is closed and no download is started.
                                    downloadDialog.cancel();
                                    handler.sendEmptyMessage(1);
                                    break;
                                default:
                            }
                        }
                    });
                    downloadDialog.show();
                    break;
            }
        }
    };


    /**
     * This posts notification id 1 at 0 of 100 before the request begins. Every later update
     * reuses id 1, so each one replaces the previous notification instead of adding a new one.
     */
    public void downloadApk(final long size, String path, final Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.drawable.icon_data_select); //设置通知图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)); //设置通知大图标
        builder.setContentTitle("哎呦阅读更新");
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        builder.setProgress(100, 0, false);
        notificationManager.notify(1, builder.build());
        OkGo.get(path)
                .execute(new FileCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        e.printStackTrace();
                        Logger.e(e, "下载失败");
                        // On failure, the bar switches to indeterminate and the text reports the
                        // failure under the same id.
                        builder.setProgress(0, 0, true);
                        builder.setContentText("下载失败..");
                        notificationManager.notify(1, builder.build());
                    }

                    // 正在下载
                    @Override
                    public void downloadProgress(long fileSize, long downloadedSize, float progress, long networkSpeed) {
                        super.downloadProgress(fileSize, downloadedSize, progress, networkSpeed);
                        // progress is a fraction from 0 to 1, so 0.456 gives 45 after the int
                        // cast. A value that reaches 1.0 is shown as 100%.
                        int percent = (int) (progress * 100);
                        if (percent >= 100) {
                            builder.setContentText("下载进度：" + "100%");
                        } else {
                            builder.setContentText("下载进度：" + percent + "%");
                        }
                        builder.setProgress(100, percent, false);
                        Notification notification = builder.build();
                        // FLAG_NO_CLEAR keeps the in-progress notification from being cleared by
                        // the user while the download runs.
                        notification.flags = Notification.FLAG_NO_CLEAR;
                        notificationManager.notify(1, notification);
                    }

                    // 下载完成
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Logger.d("" + file);
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                        // On completion, the bar is indeterminate, the notification clears itself
                        // when tapped, and it plays the default sound.
                        builder.setProgress(0, 0, true);
                        builder.setContentText("下载完成");
                        Notification notification = builder.build();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_SOUND;
                        notificationManager.notify(1, notification);
                        // 下载完成后打开新版本APK文件
                        openApkFile(file, context);
                    }
                });

    }

    // 下载完成后打开新版本APK文件
    private static void openApkFile(File file, Context context) {
        // The installer is not opened, and only a log line is written, unless the downloaded
        // archive passes the package and signature check.
        Log.e("OpenFile", file.getName());
        if (!isSignedLikeInstalledApp(file, context)) {
            Log.e("OpenFile", "apk package or signature does not match");
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK is needed when the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    // 校验下载的APK与当前应用包名及签名一致
    private static boolean isSignedLikeInstalledApp(File file, Context context) {
        // This returns false if the archive cannot be parsed, carries no signatures, or names a
        // different package. Otherwise the installed app's signatures must equal the archive's
        // element by element, in the same order and count, under Arrays.equals. Any exception also
        // returns false.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The back control only finishes this screen. A download already started keeps running and
     * updating its notification.
     */
    @OnClick(R.id.img_wb_back)
    public void onImgBack() {
        finish();
    }


}
