/*
 * Builds the centred table-of-contents dialog for a book's detail page and sizes it from the
 * screen. The side padding is 5% of the screen width and the height is 75% of the screen height.
 */
package com.selnovik.xuetang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.Util;

/**
 * 书籍详情中目录的dialog
 */
public class Dialog_catalog extends Dialog {


	private Context context;
	public Dialog_catalog(Context context, int theme) {
		super(context, theme);
		
	}


	private static Dialog_catalog dialog_catalog;
	
	public static Dialog_catalog creatDialog(Context context){
		dialog_catalog=new Dialog_catalog(context, R.style.dialog_no_phone);
		Window window = dialog_catalog.getWindow();
		// On a 1080 × 1920 screen this gives 54 px of padding on each side, leaving 972 px for
		// content. The context must be an Activity.
		window.getDecorView().setPadding((int) (((Integer)((Util.getScreen((Activity) context)).get("screenWidth"))).intValue() * 0.05), 0, (int) (((Integer)((Util.getScreen((Activity) context)).get("screenWidth"))).intValue() * 0.05), 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		// On a 1920 px screen, 1920 × 0.75 = 1440 px tall.
		lp.height = (int) (((Integer)((Util.getScreen((Activity) context)).get("screenHeight"))).intValue() *0.75);
		window.setAttributes(lp);
		dialog_catalog.setContentView(R.layout.dialog_catalog);
		dialog_catalog.getWindow().setGravity(Gravity.CENTER);
		return dialog_catalog;
	}



}
