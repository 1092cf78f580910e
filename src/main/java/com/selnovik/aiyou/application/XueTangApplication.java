/*
 * Sets up process-wide services when the app starts: push messaging, the image loader, a
 * preferences file, the logger and HTTP client defaults. It then exposes the application through
 * static fields for code that has no Context of its own. Those fields are filled only inside
 * onCreate, so they read null before it runs.
 */
package com.selnovik.aiyou.application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.OkGo;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.Logger;

public class XueTangApplication extends Application {
	SharedPreferences preferences;
	public static XueTangApplication instance;

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		MultiDex.install(this);

		appContext=this;

		 JPushInterface.setDebugMode(false); 
	     JPushInterface.init(this);
		initImageLoader(getApplicationContext());
	
		// The preferences file is named "aiyou" and opened in private mode, so only this app can
		// read it.
		preferences=getSharedPreferences("aiyou",MODE_PRIVATE);
		instance=this;
		
		
		// With every adapter removed, Logger has nowhere to print, so its calls produce no output.
		Logger.clearLogAdapters(); //日志级别设为 NONE

		OkGo.init(this);
		// Timeouts are in milliseconds, so 60000L is 60 seconds. A cache time of -1 makes cached
		// responses never expire, and the retry count is 3.
		try {
			// 网络请求的全局配置
			OkGo.getInstance()
					.setConnectTimeout(60000L)
					.setReadTimeOut(60000L)
					.setWriteTimeOut(60000L)
					.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //请求失败的时候读取缓存
					.setCacheTime(-1L)
					.setRetryCount(3);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void initImageLoader(Context context) {

		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). The disk cache is capped at
		// 8 * 1024 * 1024 = 8388608 bytes and uses MD5-named files. The memory cache holds weak
		// references, and LIFO order loads the most recently queued image first.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new WeakMemoryCache())
				.discCacheSize(8 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO);

		ImageLoader.getInstance().init(config.build());
	}


}
