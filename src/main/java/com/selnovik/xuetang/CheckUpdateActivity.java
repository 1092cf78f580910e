/*
 * Shows the installed version name and, on tap, checks the server for another version and offers
 * to download and install it. checkUpdate reads "platformInfo" from the reply; when its "version"
 * differs from the local one and "apk_url" is non-empty, it posts message 2 with the URL and
 * "apksize" to the handler, which opens UpDateDialog. Confirming starts updateApplication, which
 * downloads the package to Config.PATH with a progress notification under id 1. The package opens
 * in the installer only if isSignedLikeThisApp accepts it; otherwise it is deleted.
 */
package com.selnovik.xuetang;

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
import android.widget.TextView;

import com.selnovik.xuetang.dialog.UpDateDialog;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateActivity extends SwipeBackActivity{
	
	private TextView tv_check_update;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_check_update);
		findViewById(R.id.img_wb_back).setOnClickListener(this::clickButton);
		initView();
	}

	public void clickButton(View v){
		switch(v.getId()){
		case R.id.img_wb_back:
			this.finish();
			break;
		}
	}
	
	
	


	private TextView tv_version_name;
	private void initView() {
		tv_check_update = (TextView) findViewById(R.id.tv_check_update);
		tv_version_name  = (TextView) findViewById(R.id.tv_version_name_tv);
		try {
			// getVersionName throws if the package info cannot be read; the exception is only
			// printed and the label keeps its layout text.
			tv_version_name.setText("哎呦 v"+getVersionName(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tv_check_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//检查更新
				checkUpdate(context);
			}
		});
	}
	
	//获取本地版本号
	private static String getVersionName(Context context) throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名，0代表不附加额外标志
		PackageInfo packInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		return packInfo.versionName;
	}
	
	//检查更新
	public void checkUpdate(final Context context) {
		HttpUtils httpUtils = new HttpUtils();
		//联网获取服务器版本
		httpUtils.send(HttpRequest.HttpMethod.GET, PathUtil.GetVersion+"2",
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						// 信息不为空
						String resultInfo = info.result;
						if (!TextUtils.isEmpty(resultInfo)) {
							// 解析
							try {
								JSONObject jsonobject = new JSONObject(resultInfo);
								// 获取信息
								String result = jsonobject.getString("result");
								// The check is string equality, not an ordering: local "1.2"
								// against server "1.10" differs, so the dialog appears whether the
								// server version is newer or older.
								if (result.equals("success")) {
									// 获取平台信息对象
									JSONObject platformInfo = jsonobject.getJSONObject("platformInfo");
									// 如果不等于当前版本
									if(!getVersionName(context).equals(platformInfo.getString("version"))){
										//程序的下载路径
										if(!TextUtils.isEmpty(platformInfo.getString("apk_url"))){
											Message message = new Message();
											Bundle bundle = new Bundle();
											bundle.putString("path", platformInfo.getString("apk_url"));
											bundle.putLong("size", platformInfo.getLong("apksize"));
											message.setData(bundle);
											message.what=2;
											handler.sendMessage(message);
										}
									}else{
										NewsPaperActivity.MyToast(context, "已经是最新版本了");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	UpDateDialog dateDialog;
	/**
	 * Built when the activity is constructed on the main thread, so handleMessage runs on the main
	 * looper, where the dialog can be shown.
	 */
	private Handler handler =new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			//显示对话框
			case 2:
				// Final copies are needed because the dialog's click listener captures them and
				// uses them later for the download.
				final Bundle bundle = msg.getData();
				final String path = bundle.getString("path");
				final long size = bundle.getLong("size");
				//创建对话框
				dateDialog = UpDateDialog.creatDialog(context, 
						new UpDateDialog.UpdateDialogClick() {
					@Override
					public void onclick(View view) {
						switch(view.getId()){
						//取消更新
						case R.id.tv_download_cancel:
							dateDialog.cancel();
							handler.sendEmptyMessage(1);
							break;
						//更新
						case R.id.tv_download_ok:
							// The dialog is dismissed before the download starts, so the
							// notification shows progress from here on.
							dateDialog.dismiss();
							handler.sendEmptyMessage(1);
							//下载更新服务
							updateApplication(size, path, context);
							break;
						}
					}
				});
				//显示对话框
				dateDialog.show();
				break;
			}
		}
	};

	/**
	 * 更新版本
	 * @param size 
	 * @param path
	 * @param context
	 */
	public void updateApplication(final long size, String path,
			final Context context) {
		//获取通知栏
		final NotificationManager manager = (NotificationManager) context.
				//获取系统服务
				getSystemService(Context.NOTIFICATION_SERVICE);
	    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
	    builder.setSmallIcon(R.drawable.icon_data_select);												//设置小图标
	    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));//设置大图标
	    builder.setContentTitle("学堂更新");														//设置标签
	    
	    //打开文件
	    final Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_VIEW);
	    builder.setProgress(100, 0, false);
	    // Every notify in this method uses id 1, so each update replaces the same notification
	    // rather than adding a new one.
	    manager.notify(1, builder.build());
	    HttpUtils utils = new HttpUtils();
	    utils.download(path, Config.PATH+"xuetang.apk",true,true, new RequestCallBack<File>() {
	    	@Override
	    	public void onSuccess(ResponseInfo<File> info) {
	    		file=info.result;
	    		//打开文件
	    		if (intent.resolveActivity(context.getPackageManager()) != null) {
	    			context.startActivity(intent);
	    		}
	    		builder.setProgress(0, 0, true);
				builder.setContentText("下载完成");
				Notification notification = builder.build();
				// Auto-cancel lets the finished notification go when tapped, unlike the no-clear
				// flag used while loading.
				notification.flags=Notification.FLAG_AUTO_CANCEL;
				notification.defaults=Notification.DEFAULT_SOUND;	//默认声音
				manager.notify(1, notification);
	    		// The downloaded file goes to the installer only after its package name and
	    		// signatures match this app's.
	    		if (isSignedLikeThisApp(file, context)) {
	    			openFile(file,context);
	    		} else {
	    			file.delete();
	    			NewsPaperActivity.MyToast(context, "下载失败");
	    		}
	    	}
	    	@Override
	    	public void onFailure(HttpException error, String msg) {
	    		builder.setProgress(0, 0, true);
				builder.setContentText("下载失败..");
				manager.notify(1, builder.build());
	    		NewsPaperActivity.MyToast(context, "下载失败");
	    	}
	    	@Override
	    	public void onLoading(long total, long current, boolean isUploading) {
	    		//百分比
	    		int persent = (int)((current*100)/size);
	    		//设置进度条
				builder.setContentText("下载进度："+persent+"%");
				builder.setProgress(100, persent, false);
				Notification notification = builder.build();
				// No-clear keeps the user from swiping the notification away while the download
				// runs.
				notification.flags=Notification.FLAG_NO_CLEAR;
				//发送更新通知
				manager.notify(1, notification);
				super.onLoading(total, current, isUploading);
	    	}
	    });
	}
	/**
	 * Holds the last downloaded file from onSuccess.
	 */
	File file;
	//安装包须与当前应用包名及签名一致
	private static boolean isSignedLikeThisApp(File file, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// A file that cannot be parsed, carries no signatures, or meets an installed app
			// without signature data is rejected.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			if (!context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			// Arrays.equals compares the signatures pairwise, so the count and order must match
			// exactly.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	//以安装包方式打开下载的文件
	private static void openFile(File file,Context context) {
		Log.e("OpenFile", file.getName());
		Intent intent = new Intent();
		// A new task is required because the method takes a plain Context, which need not be an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
