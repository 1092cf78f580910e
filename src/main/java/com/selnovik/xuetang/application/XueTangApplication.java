/*
 * Sets up process-wide services when the app starts. onCreate stores the instance in the static
 * mContext and app fields, starts Bugly crash reporting, configures the Universal Image Loader
 * singleton and opens the private "aiyou" preferences file. getContext returns null until onCreate
 * has run.
 */
package com.selnovik.xuetang.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;

public class XueTangApplication extends Application {
	private static Context mContext;
	SharedPreferences sPreferences;
	public static XueTangApplication app;
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		/**
		 * bugly 初始化
		 * 参数二为 App ID，参数三是 App 是否处于开发设备
		 */
		CrashReport.initCrashReport(mContext,"YOUR_BUGLY_APP_ID",false);

		initImageLoader(getApplicationContext());
		sPreferences=getSharedPreferences("aiyou",Context.MODE_PRIVATE);
		app=this;
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * 配置imageload
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.discCacheFileNameGenerator(new Md5FileNameGenerator());
		config.memoryCache(new WeakMemoryCache());
		// 8 * 1024 * 1024 = 8,388,608 bytes of disc cache.
		config.discCacheSize(8 * 1024 * 1024);
		// LIFO loads the most recently requested image first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}
}
