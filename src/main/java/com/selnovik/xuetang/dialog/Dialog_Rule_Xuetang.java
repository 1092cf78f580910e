/*
 * Shows the rules for creating a class in a centred dialog whose height is 65% of the screen
 * height. createDialog builds it and records the context and the instance in static fields. The
 * static initView then sizes the rule scroll view to fit inside that height, and Back closes the
 * dialog and finishes the hosting activity.
 */
package com.selnovik.xuetang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.forum.ClassCreatActivity;
import com.selnovik.xuetang.util.Util;

/**
 * 学堂创建规则和公约的展示页
 */
public class Dialog_Rule_Xuetang extends Dialog{

	private static Context context;
	public static Dialog_Rule_Xuetang dialog_Rule_Xuetang;


	public Dialog_Rule_Xuetang(Context context) {
		super(context);
		Dialog_Rule_Xuetang.context=context;
	}

	public Dialog_Rule_Xuetang(Context context, int theme) {
		super(context, theme);
		Dialog_Rule_Xuetang.context=context;
	}
	
	public static Dialog_Rule_Xuetang createDialog(Context context){
		dialog_Rule_Xuetang = new Dialog_Rule_Xuetang(context, R.style.dialog_no_phone);
		Window window = dialog_Rule_Xuetang.getWindow();
		window.getDecorView().setPadding(60, 0, 60, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		// The context must be an Activity for this cast. With a screen height of 1920 px, the
		// window is (int)(1920 × 0.65) = 1248 px tall.
		lp.height = (int) (((Integer)((Util.getScreen((Activity) context)).get("screenHeight"))).intValue() * 0.65);
		window.setAttributes(lp);
		dialog_Rule_Xuetang.setContentView(R.layout.dialog_rule_xuetang);
		dialog_Rule_Xuetang.getWindow().setGravity(Gravity.CENTER);
		return dialog_Rule_Xuetang;
	}
	
	/**初始化控件，动态控制根据不同手机展示部分页码信息
	 */
	public static void initView(){
		
		ScrollView scv_rule_detail = (ScrollView) dialog_Rule_Xuetang.findViewById(R.id.scv_rule_detail);	
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scv_rule_detail.getLayoutParams();
		// Leaves room below the scroll view for whatever Util.dip2px returns for 55. If that is
		// 165, the height on a 1920 px screen is 1248 − 165 = 1083 px. The cast above requires the
		// scroll view's parent to be a LinearLayout.
		layoutParams.height =  (int) (((Integer)((Util.getScreen((Activity) context)).get("screenHeight"))).intValue() * 0.65 - Util.dip2px(context, 55));
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		scv_rule_detail.setLayoutParams(layoutParams);
		
	}
	
	
	/**
	 * 阻止按键shack允许其他的按键操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Whether ClassCreatActivity.ck_already_read_rule is checked or not, the dialog is
			// cancelled, the activity is finished and Back is consumed.
			if (ClassCreatActivity.ck_already_read_rule.isChecked() == true)
			{
				dialog_Rule_Xuetang.cancel();
				((Activity) context).finish();
			}else {
				dialog_Rule_Xuetang.cancel();
				((Activity) context).finish();
			}
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
