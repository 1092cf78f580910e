/*
 * Shows a launch screen, refreshes the cached launch cover, checks for a newer app version and
 * then moves on to Ac_class_main. onCreate calls initView, which either requests the cover from
 * PathUtil.GetStartCover or shows the cached launch.jpg, and starts a background thread that
 * unpacks the bundled book.zip asset into Config.PATH. When Util.is_Intent is true, checkUpdate
 * compares the installed versionName with the server's and posts message 2 (update dialog) or
 * message 1 (navigate) to handler. Otherwise message 1 is posted after 2000 ms. Cover freshness is
 * tracked by the "status" integer in the "aiyou" preferences, and updateApplication downloads the
 * APK with notification progress before opening the installer.
 */
package com.selnovik.xuetang;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.selnovik.xuetang.dialog.UpDateDialog;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	private Context context;
	/**
	 * Kept as a field so the dialog's own click callback can cancel or dismiss it.
	 */
	UpDateDialog dateDialog;
	/**
	 * Static because it is written from the success callback of the static updateApplication; it
	 * holds the downloaded APK.
	 */
	static File file;

	private SharedPreferences preferences;
	private ImageView img_launch_pic;

	/**
	 * Only created in loadLaunch, so it stays null when Util.is_Intent is false; loadStartCover
	 * and the request callbacks rely on loadLaunch having assigned it first.
	 */
	Handler handler_startCover;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		Util.create_dir();
		preferences = getSharedPreferences("aiyou", Context.MODE_PRIVATE);
		context = this;
		initView();
		// The same Util.is_Intent test decides in initView whether the cover is requested, so both
		// branches here match the branch taken there.
		if (Util.is_Intent(context)) {
			checkUpdate(context);
		} else {
			// 过2000毫秒发送一个msg
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(1);
				}
			}, 2000);
		}
		
	}

	private void initView() {
		if (Util.is_Intent(context)) {
			loadLaunch();
		} else {
			loadLocalPic();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					unZip(context, "book.zip", Config.PATH, true);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a non-Activity Context, and
	 * starting an activity from one without this flag throws.
	 */
	private static void openFile(File params, Context context) {
		Log.e("OpenFile", params.getName());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(params),
				"application/vnd.android.package-archive");
		// 跳转
		context.startActivity(intent);

	}

	/** 加载本地系统图片 */
	private void loadLocalPic() {
		// Same launch.jpg path that loadStartCover writes; when no cached file exists the bundled
		// drawable is shown instead.
		String launch_path = Config.PATH + "launch/" + "launch.jpg";
		File launchFile = new File(launch_path);
		if (launchFile.exists()) {
			img_launch_pic = (ImageView) findViewById(R.id.img_launch_pic);
			img_launch_pic.setImageBitmap(BitmapFactory
					.decodeFile(launch_path));
		} else {
			img_launch_pic = (ImageView) findViewById(R.id.img_launch_pic);
			img_launch_pic.setImageResource(R.drawable.img_loading_back);
		}
	}
    /**
     * 联网请求启动封面接口
     */
	private void loadLaunch() {
		// Message 0 carries a new status and cover URL from the request callback; message 1 just
		// shows whatever image is cached.
		handler_startCover = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Bundle bundle = msg.getData();
					// 保存本次修改的status值
					preferences.edit().putInt("status", bundle.getInt("status"))
							.commit();
					if (!TextUtils.isEmpty(bundle.getString("cover"))) {
						loadStartCover(bundle.getString("cover"));
					}
					break;
				case 1: // 代表是cover为null
					loadLocalPic();
					break;
				}
			}
		};

		// 跟服务器端进行联网获取数据 如果status和本地的status相同就不下载图片，如果status不同就下载图片
		HttpUtils utils = new HttpUtils();
		// Matching status keeps the cached cover (refetching only if the file is gone); a
		// differing status sends message 0 so the new status is stored and the new cover fetched.
		utils.send(
				HttpRequest.HttpMethod.GET,
				PathUtil.GetStartCover + "?platform=" + "2",
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						NewsPaperActivity.MyToast(context,"请检查您的网络连接");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject json = new JSONObject(result);
								String resultValue = json.getString("result");
								if (resultValue.equals("success")) {
									JSONObject coverJson = json.getJSONObject("cover");
									// Example: nothing saved yet reads as 0, so a server status of
									// 3 differs and message 0 carries status 3; on the next start
									// the saved 3 matches and the cached file is used.
									if (preferences.getInt("status", 0) == coverJson.getInt("status")) {
										String launch_path = Config.PATH	+ "launch/" + "launch.jpg";
										File launchFile = new File(launch_path);
										if (!launchFile.exists()) {
											// The server's "no cover" value is compared as the
											// literal text "null", not as a JSON null.
											if (!coverJson.getString("cover").equals("null")) {
												loadStartCover(coverJson
														.getString("cover"));
											}else {
												handler_startCover.sendEmptyMessage(1);
											}
										}
										// Sent whether or not the file existed, so the cached or
										// fallback image is shown at once.
										handler_startCover.sendEmptyMessage(1);
									} else {
										if (!coverJson.getString("cover").equals("null")) {
											Message message = new Message();
											Bundle bundle = new Bundle();
											bundle.putInt("status",
													coverJson.getInt("status"));
											bundle.putString("cover",
													coverJson.getString("cover"));
											message.setData(bundle);
											message.what = 0;
											handler_startCover
													.sendMessage(message);
										} else {
											handler_startCover.sendEmptyMessage(1);
										}
									}
								} else if (resultValue.equals("noplatform")) {
									 // Any other result value, an empty body or a parse error
									 // sends nothing, leaving the current image in place.
									 handler_startCover.sendEmptyMessage(1);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				);
	}
    /** 根据路径加载启动封面*/
	private void loadStartCover(final String path) {

		// The fetch runs on a worker thread because it is network I/O; the view update is handed
		// back through handler_startCover, which was created on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String launch_path = Config.PATH + "launch/" + "launch.jpg";
				Bitmap bmp = Util.getUrlBitmap(path);
				Util.saveBitmap(bmp, launch_path);
				handler_startCover.sendEmptyMessage(1);//进行跳转本地路径页面
					
			}
		}).start();
	}
    /**
     * 页面执行加载，handler加载数据
     */
	private Handler handler = new Handler() {
		// Message 1 opens Ac_class_main and finishes the splash; message 2 shows the update dialog
		// with the APK URL and size taken from the bundle.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:						
				Intent intent = new Intent(SplashActivity.this,Ac_class_main.class);
				startActivity(intent);
				finish();
				break;
			case 2:
				Bundle bundle = msg.getData();
				final String path = bundle.getString("path");
				final long size = bundle.getLong("size");
				dateDialog = UpDateDialog.creatDialog(context,new UpDateDialog.UpdateDialogClick() {
					@Override
					public void onclick(View v) {
						switch (v.getId()) {
						case R.id.tv_download_cancel:
							dateDialog.cancel();
							handler.sendEmptyMessage(1);
							break;
						case R.id.tv_download_ok:
							dateDialog.dismiss();
							// Navigation is posted before the download starts; the download is
							// static and reports only through the notification, so it continues
							// after this activity finishes.
							handler.sendEmptyMessage(1);
							// 开始执行下载的操作
							updateApplication(size, path, context);

							break;
						}
					}
				});
				dateDialog.show();
				break;
			}
		};
	};
	/**
	 * Swallowing the back key keeps the splash from being closed while the update and cover checks
	 * are pending.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
    /** 检查升级，在splashactivity里面调用此方法 */
	public void checkUpdate(
			final Context context) {
		HttpUtils utils = new HttpUtils();
		utils.send(
				HttpRequest.HttpMethod.GET,
				PathUtil.GetVersion + "2",
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						handler.sendEmptyMessage(1);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject json = new JSONObject(result);
								String resultValue = json.getString("result");
								if (resultValue.equals("success")) {
									JSONObject platformJson = json.getJSONObject("platformInfo");
									// Plain string comparison, so any difference triggers the
									// update path, e.g. installed "1.2" against server "1.3", and
									// also server "1.1".
									if (!getVersionName(context).equals(platformJson.getString("version"))) {//版本不相等，进行更新操作
										if (!TextUtils.isEmpty(platformJson.getString("apk_url"))) {
											if (!platformJson.getString("apk_url").equals("null")) {
												Message message = new Message();
												Bundle bundle = new Bundle();
												bundle.putString("path",platformJson.getString("apk_url"));
												// A missing apksize throws JSONException, which the
												// catch below turns into plain navigation.
												bundle.putLong("size",platformJson.getLong("apksize"));
												message.setData(bundle);
												message.what = 2;
												handler.sendMessage(message);												
											}else{
												//如果apk_url为null就进行跳转到main
												handler.sendEmptyMessage(1);
											}
										}else{
											handler.sendEmptyMessage(1);
										}
									}else{
										//如果版本相同就进行跳转到main首页面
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
							} catch (JSONException e) {
								e.printStackTrace();
								handler.sendEmptyMessage(1);
							}catch (Exception e) {
								e.printStackTrace();
								handler.sendEmptyMessage(1);
							}
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the first destroy writes launch = 1; later runs leave it unchanged.
		if (preferences.getInt("launch", 0) == 0) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("launch", 1);
			editor.commit();
		}
	}
	/** 
	 * @param context 上下文对象 
	 * @param assetName 压缩包的名字 
	 * @param outputDirectory 要解压缩的目录 
	 * @param isReWrite 是否覆盖 
	 * @throws IOException 
	 */  
	public static void unZip(Context context, String assetName,  
	            String outputDirectory, boolean isReWrite) throws IOException {  
	        // 创建解压目标目录  
	        File file = new File(outputDirectory);  
	        // 如果目标目录不存在，则创建  
	        if (!file.exists()) {  
	            file.mkdirs();  
	        }  
	        // 打开压缩文件  
	        InputStream inputStream = context.getAssets().open(assetName);  
	        // Entries are read one after another from a single stream; for each file entry, read
	        // returns only that entry's bytes until it ends.
	        ZipInputStream zipInputStream = new ZipInputStream(inputStream);  
	        // 读取一个进入点  
	        ZipEntry zipEntry = zipInputStream.getNextEntry();  
	        // 使用1Mbuffer  
	        byte[] buffer = new byte[1024 * 1024];  
	        // 解压时字节计数  
	        int count = 0;  
	        // 如果进入点为空说明已经遍历完所有压缩包中文件和目录  
	        while (zipEntry != null) {  
	            // 如果是一个目录  
	            if (zipEntry.isDirectory()) {  
	                // Entry names are appended to outputDirectory as they appear in the archive.
	                file = new File(outputDirectory + File.separator + zipEntry.getName());  
	                // 文件需要覆盖或者是文件不存在  
	                if (isReWrite || !file.exists()) {  
	                    // mkdir creates only the last path level, so a parent directory has to
	                    // exist already (from an earlier entry or from the mkdirs above) or this
	                    // call has no effect.
	                    file.mkdir();  
	                }  
	            } else {  
	                // 如果是文件  
	                file = new File(outputDirectory + File.separator + zipEntry.getName());  
	                // 文件需要覆盖或者文件不存在，则解压文件  
	                if (isReWrite || !file.exists()) {  
	                    // If the entry's parent directory does not exist, createNewFile throws
	                    // IOException, which ends the unpacking and is only logged by the caller
	                    // in initView.
	                    file.createNewFile();  
	                    FileOutputStream fileOutputStream = new FileOutputStream(file);  
	                    while ((count = zipInputStream.read(buffer)) > 0) {  
	                        fileOutputStream.write(buffer, 0, count);  
	                    }  
	                    fileOutputStream.close();  
	                }  
	            }  
	            // 定位到下一个文件入口  
	            zipEntry = zipInputStream.getNextEntry();  
	        }  
	        zipInputStream.close();  
	    }
	/** 升级软件-下载新版本并在通知栏显示进度 */  
	public static void updateApplication(final long size,
			String url, final  Context context) {
		final NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// One builder is shared by all download callbacks so the icon and title set here carry
		// into every later update.
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.icon_notifi);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		builder.setContentTitle("学堂更新");
		 final Intent intent = new Intent();  
         intent.setAction(Intent.ACTION_VIEW); 
		builder.setProgress(100, 0, false);
		// Every notification in this method uses id 1, so each update replaces the same entry
		// instead of adding new ones.
		manager.notify(1, builder.build());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(
				url,//下载地址
				Config.PATH+"xuetang.apk",//下载到客户端指定的位置
				true,
				true,
				new RequestCallBack<File>() {//下载成功后默认执行的代码   
					@Override
					public void onSuccess(ResponseInfo<File> arg0) {
						file=arg0.result;
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						// Indeterminate progress with no bar values, used once the download has
						// ended, successful or not.
						builder.setProgress(0, 0, true);
						builder.setContentText("下载完成");
						Notification notification = builder.build();
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_SOUND;// 默认的声音
						manager.notify(1, notification);
						
						openFile(file, context);
					}
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						builder.setProgress(0, 0, true);
						builder.setContentText("下载失败..");
						manager.notify(1, builder.build());
						NewsPaperActivity.MyToast(context,"下载失败");
					}  
					@Override  
					public void onLoading(long total, long current,boolean isUploading) { 
						// size is the apksize from the server, e.g. 512000 of 1024000 bytes gives
						// 50; a size of 0 would make this division throw ArithmeticException.
						int persent = (int) (current*100/size);;
						builder.setContentText("下载进度："+persent+"%");
						builder.setProgress(100, persent, false);
						Notification notification = builder.build();
						// FLAG_NO_CLEAR keeps the progress entry from being swiped away; the
						// success path replaces it with FLAG_AUTO_CANCEL.
						notification.flags = Notification.FLAG_NO_CLEAR;
						manager.notify(1, notification);
						super.onLoading(total, current, isUploading);
					}
				});   
	}
	/**得到版本号*/  
    private static String getVersionName(Context context) throws Exception{  
        // 获取packagemanager的实例  
        PackageManager packageManager = context.getPackageManager();  
        // getPackageName()是你当前类的包名，0代表是获取版本信息  
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);  
        // Returned as the manifest's version name string, which checkUpdate compares textually
        // with the server's version.
        return packInfo.versionName;  
    }  
}
