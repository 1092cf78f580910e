/*
 * Shows a launch image, then either opens the main screen or offers an app update. onCreate calls
 * initSplash, which picks the image and, when Util.is_Intent returns true, stores the manifest
 * channel and posts an encoded update request; otherwise it schedules the main screen after 2 s.
 * The update reply is parsed on the main thread and turned into handler messages: what 1 opens
 * Ac_class_main and finishes this activity, and what 2 shows UpDateDialog with the apk URL.
 * Accepting the dialog opens the main screen and starts downloadApk, which reports progress in
 * notification 1, checks the downloaded package's name and signers against the running app, and
 * then starts the installer.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import android.support.v4.app.NotificationCompat;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.dialog.UpDateDialog;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.xuetang.util.Util;
import com.selnovik.aiyou.util.StoragePaths;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.xuetang.R;
import com.lzy.okgo.convert.StringConvert;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity {

	private ImageView launchImage;
	private Context context;
	private SharedPreferences prefs;
	private String channel;
	UpDateDialog updateDialog;
	/**
	 * Main-thread handler that carries the splash's navigation. what 1 starts Ac_class_main and
	 * finishes this activity. what 2 reads "path" from the message bundle and builds the update
	 * dialog. Other values fall to the default branch and do nothing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Intent intent = new Intent(SplashActivity.this,
						Ac_class_main.class);
				startActivity(intent);
				SplashActivity.this.finish();
				break;
			case 2:
				// path is the apk_url that parseUpdate put in the bundle; it is final so the click
				// listener below can capture it.
				final String path = msg.getData().getString("path");
				updateDialog = UpDateDialog.creatDialog(context,
						new UpDateDialog.UpdateDialogClick() {

							@Override
							public void onclick(View v) {
								switch (v.getId()) {
								case R.id.tv_download_cancel:
									// Cancelling the update ends the whole process instead of
									// going on to the main screen.
									updateDialog.cancel();
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									break;
								case R.id.tv_download_ok:
									updateDialog.dismiss();
									// The main screen opens at once while the download continues,
									// because downloadApk is static and reports only through the
									// notification, not through this activity's views.
									handler.sendEmptyMessage(1);
									downloadApk(101270L, path, context);
									break;
								}
							}
						});
				updateDialog.show();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getContext().getFilesDir();
		Util.create_dir();
		// Mode 0 is a private preferences file; onDestroy reads and writes the "launch" flag in
		// it.
		prefs = getSharedPreferences("aiyou", 0);
		context = this;
		initSplash();
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The "launch" flag becomes 1 the first time the splash is destroyed; later launches read
		// 1 and leave it unchanged. commit writes synchronously.
		int launchCount = prefs.getInt("launch", 0);
		if (launchCount == 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("launch", 1);
			editor.commit();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initView() {

	}

	private void initSplash() {
		// 加载启动图
		if (Util.is_Intent(context)) {
			loadLaunchImage();
		} else {
			loadLaunchImage();
		}
		// 更新版本
		if (Util.is_Intent(context)) {
			readChannel();
			SpUtil.putString(AppContext.getContext(), "channel",
					channel);
			checkUpdate(context);
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(1);
				}
			}, 2000);
		}

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

			}
		});
		thread.start();
	}

	/**
	 * Starts the package installer view on a file URI with the apk MIME type.
	 * FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only an activity.
	 */
	private static void installApk(File file, Context context) {
		Log.e("OpenFile", file.getName());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

	}

	/**
	 * Prefers a saved launch.jpg under StoragePaths.BASE_DIR and falls back to the bundled
	 * img_loading_back drawable when that file does not exist.
	 */
	private void loadLaunchImage() {

		String path = StoragePaths.BASE_DIR + "launch/launch.jpg";
		File file = new File(path);
		if (file.exists() && file != null) {
			launchImage = (ImageView) findViewById(R.id.img_launch_pic);
			launchImage.setImageBitmap(BitmapFactory.decodeFile(path));
		} else {
			launchImage = (ImageView) findViewById(R.id.img_launch_pic);
			launchImage.setImageResource(R.drawable.img_loading_back);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the user cannot leave the splash with it; other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads UMENG_CHANNEL from the manifest meta-data into the channel field, which initSplash
	 * saves. Concatenating with "" turns a missing key into the string "null". The return value is
	 * the same string, or empty when the package lookup fails.
	 */
	private String readChannel() {
		String channelid = "";
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.get("UMENG_CHANNEL") + "";
			channelid = channel;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return channelid;
	}

	

	/**
	 * What each response does. A "succ" reply with a different version and a usable apk_url shows
	 * the dialog. An apk_url of "null" opens the main screen at once. The same version opens it
	 * after 2 s. A request error opens it at once. A non-"succ" status, an empty apk_url or a
	 * parse exception also open it at once.
	 */
	public void checkUpdate(Context mContext) {
		// Copied into a final local so the anonymous callbacks below can use it.
		final Context context = mContext;
		// This local shadows the field and falls back to "1014" when no channel has been stored.
		String channel = SpUtil
				.getString(mContext, "channel",
						"1014");
		String baseURL = "https://open.reader.example/client/user/update?app_key=YOUR_APP_KEY&company=1";
		// The JSON parameters are encoded by CryptoUtil.encodeParams and sent as the single form
		// field "data".
		String jsonParams = ParamBuilder.buildUpdateParams(channel);
		String requestParams = CryptoUtil.encodeParams(jsonParams);
		
		// RxAdapter turns the call into an Observable of the response string. observeOn delivers
		// both the result and the error callbacks on the main thread.
		OkGo.post(baseURL).params("data", requestParams)
				.getCall(StringConvert.create(), RxAdapter.<String>create())
				.doOnSubscribe(new Action0() {

					@Override
					public void call() {

					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1() {

					@Override
					public void call(Object t) {
						String result = (String) t;
						parseUpdate(result);

					}

					// Expects result.status.msg and result.data with version and apk_url. Any
					// missing key throws a JSONException, which the catch turns into a plain what
					// 1. For example, installed "1.2" with reply version "1.3" and a real URL
					// sends what 2.
					public void parseUpdate(String result) {
						try {
							Logger.d(result);
							JSONObject obj = new JSONObject(result);
							JSONObject obj1 = obj.getJSONObject("result");
							JSONObject status = obj1.getJSONObject("status");
							String msg = status.getString("msg");
							if (msg.equals("succ")) {
								JSONObject data = obj1.getJSONObject("data");
								// getVersionName can throw NameNotFoundException; the catch below
								// handles it like a parse failure.
								if (!getVersionName(context).equals(
										data.getString("version"))) {
									if (!TextUtils.isEmpty(data
											.getString("apk_url"))) {
										if (!data.getString("apk_url").equals("null")) {
											Message msg2 = new Message();
											Bundle bundle = new Bundle();
											bundle.putString("path",
													data.getString("apk_url"));
											// The value is not kept, but a missing apksize key
											// throws here, so the reply ends in the catch and the
											// dialog is not shown.
											data.getString("apksize");
											msg2.setData(bundle);
											msg2.what = 2;
											handler.sendMessage(msg2);
										} else {
											handler.sendEmptyMessage(1);
										}
									} else {
										handler.sendEmptyMessage(1);
									}
								} else {
									// With a matching version, the splash stays on screen for 2000
									// ms before the main screen opens.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											handler.sendEmptyMessage(1);
										}
									}, 2000);
								}
							} else {
								handler.sendEmptyMessage(1);
							}
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(1);
						}
					}
				}, new Action1() {

					@Override
					public void call(Object t) {
						Throwable throwable = (Throwable) t;
						onUpdateError(throwable);

					}

					// Any request or conversion failure still moves the user on to the main
					// screen.
					public void onUpdateError(Throwable error) {
						error.printStackTrace();
						handler.sendEmptyMessage(1);
					}
				});
	}

	/**
	 * Posts notification id 1 at 0% and downloads url to xuetang.apk in StoragePaths.DOWNLOAD_DIR
	 * through an OkGo FileCallback. Progress, success and error all update that same id, so the
	 * user sees one notification entry.
	 */
	public static void downloadApk(final long apkSize, final String url,
			final Context context) {
		final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher));
		builder.setContentTitle("哎呦阅读新版本");
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		builder.setProgress(100, 0, false);
		nm.notify(1, builder.build());
		Logger.d(url);
		OkGo.get(url).execute(new FileCallback(StoragePaths.DOWNLOAD_DIR, "xuetang.apk") {
			@Override
			public void downloadProgress(long currentSize, long totalSize,
					float progress, long networkSpeed) {
				super.downloadProgress(currentSize, totalSize, progress,
						networkSpeed);
				// progress is a fraction from 0 to 1; for example, 0.456 becomes 45. Any value of
				// 100 or more is shown in the text as 100%.
				int percent = (int) (progress * 100);
				if (percent >= 100) {
					builder.setContentText("下载进度：100%");
				} else {
					builder.setContentText("下载进度：" + percent + "%");
				}
				builder.setProgress(100, percent, false);
				Notification updateNotification = builder.build();
				// FLAG_NO_CLEAR stops the user from swiping away the progress notification while
				// the download runs.
				updateNotification.flags = Notification.FLAG_NO_CLEAR;
				nm.notify(1, updateNotification);
			}

			@Override
			public void onSuccess(File file, Call call, Response response) {
				Logger.d("" + file);
				// The file is installed only if hasSameSigner passes. Otherwise it is deleted and
				// the notification switches to indeterminate mode with the failure text.
				if (!hasSameSigner(file, context)) {
					if (file != null) {
						file.delete();
					}
					builder.setProgress(0, 0, true);
					builder.setContentText("下载失败..");
					nm.notify(1, builder.build());
					return;
				}
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				builder.setProgress(0, 0, true);
				builder.setContentText("下载完成");
				Notification notification = builder.build();
				// The finished notification plays the default sound and auto-cancels when tapped.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_SOUND;
				nm.notify(1, notification);
				installApk(file, context);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				e.printStackTrace();
				Logger.e(e, "下载失败");
				builder.setProgress(0, 0, true);
				builder.setContentText("下载失败..");
				nm.notify(1, builder.build());
			}
		});
	}

	/**
	 * Returns true only when the archive can be parsed, carries at least one signature, declares
	 * this app's package name, and has exactly the installed app's signature set. The comparison
	 * uses sets, so order is ignored; installed {A} against an archive with {A, B} returns false.
	 */
	private static boolean hasSameSigner(File file, Context context) {
		if (file == null || !file.exists()) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			Set<Signature> ownSet = new HashSet<Signature>(Arrays.asList(own.signatures));
			Set<Signature> archiveSet = new HashSet<Signature>(Arrays.asList(archive.signatures));
			return ownSet.equals(archiveSet);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Returns the installed versionName. parseUpdate compares it to the server value as an exact
	 * string, so "1.0" against "1.0.0" counts as different and shows the dialog.
	 */
	private static String getVersionName(Context context)
			throws PackageManager.NameNotFoundException {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(context
				.getPackageName(), 0);
		return packageInfo.versionName;
	}
}
