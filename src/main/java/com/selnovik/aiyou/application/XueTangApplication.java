package com.selnovik.aiyou.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.a.a_2;

import cn.jpush.android.api.JPushInterface;

import com.c.a.a.b.a.c;
import com.c.a.b.a.b;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.d.a.d;
import com.d.a.e;

import java.io.InputStream;

public class XueTangApplication extends Application {
	SharedPreferences preferences;
	public static XueTangApplication instance;

	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		a_2.a(this);

		// Set first in onCreate. Any caller of getAppContext that runs before this point gets
		// null.
		appContext=this;

		 JPushInterface.setDebugMode(false); 
	     JPushInterface.init(this);
		initImageLoader(getApplicationContext());
	
		preferences=getSharedPreferences("aiyou",MODE_PRIVATE);
		// Assigned after preferences is opened, so code that reaches preferences through instance
		// finds it already set.
		instance=this;
		
		
		e.a("iuReader").a(d.NONE); //日志级别设为 NONE

		com.lzy.a.a_2.a(this);
		// A failure here is only printed. Startup continues with whatever settings were applied
		// before the throw.
		try {
			// 网络请求的全局配置
			com.lzy.a.a_2.a()
					.c(60000L)
					.a(60000L)
					.b(60000L)
					.a(com.lzy.a.b.e.REQUEST_FAILED_READ_CACHE) //请求失败的时候读取缓存
					.d(-1L)
					.a(new InputStream[0])
					.a(3);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void initImageLoader(Context context) {

		d_2.a_2 config = new d_2.a_2(
				context).a(Thread.NORM_PRIORITY - 2)
				.a()
				.a(new com.c.a.a.a.b.c())
				.a(new c())
				.b(8 * 1024 * 1024)
				.a(b.LIFO);

		c_2.a().a(config.b());
	}


}
