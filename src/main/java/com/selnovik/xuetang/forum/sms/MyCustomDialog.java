/*
 * Builds a title-less, centred dialog showing the dialog_user_deal layout, sized from screen
 * dimensions saved in the "aiyou" preferences. Each call to createDiaLog makes a new instance and
 * overwrites the static customDialog and spreferences fields.
 */
package com.selnovik.xuetang.forum.sms;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnovik.xuetang.R;

class MyCustomDialog extends Dialog{

	private Context context;


	public MyCustomDialog(Context context) {
		super(context);
		this.context=context;

	}


	private static MyCustomDialog customDialog;
	private static SharedPreferences spreferences;

	public static MyCustomDialog createDiaLog(Context context){
		spreferences = context.getSharedPreferences("aiyou", Context.MODE_PRIVATE);
		customDialog = new MyCustomDialog(context);
		View userDialog = LayoutInflater.from(context).inflate(R.layout.dialog_user_deal, null,false);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//按保存的屏幕宽高的比例设置dialog的大小
		int screenWidth =  spreferences.getInt("screenWidth",480);
		int screenHeight =  spreferences.getInt("screenHeight",800);
		Window window = customDialog.getWindow();
		// 去掉Dialog的内边距
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		// The division happens first in integers: with the defaults of 480 by 800, the width is
		// 480/4*3 = 360 and the height is 800/3*2 = 532.
		lp.width = screenWidth/4*3; // 宽度
		lp.height = screenHeight/3*2; // 高度
		window.setAttributes(lp);
		customDialog.setContentView(userDialog);
		customDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customDialog;
	}

}
