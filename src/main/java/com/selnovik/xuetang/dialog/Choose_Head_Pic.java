/*
 * Presents a centred avatar menu with no title and three text options: change picture, view large
 * picture and cancel. createDialog_choose_pic stores the caller's listener in a static field,
 * builds the dialog and sets its layout. onCreate runs on the first show and binds all three
 * options to this dialog's onClick, which hands the view to the listener.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 * 头像修改的popwindow
 */
public class Choose_Head_Pic extends Dialog implements View.OnClickListener{
	
	TextView tv_change_head_pic,tv_see_big_head,tv_cancel_head_change;
	private static Choose_Head_Pic choose_Head_Pic;
	private static DialogListener listener;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initview();
	}
	
	public void initview(){

		// Lookups go through the static choose_Head_Pic, which is the dialog most recently built
		// by the factory, not through this.
		tv_change_head_pic = (TextView) choose_Head_Pic.findViewById(R.id.tv_change_head_pic);
		tv_see_big_head = (TextView) choose_Head_Pic.findViewById(R.id.tv_see_big_head);
		tv_cancel_head_change = (TextView)choose_Head_Pic.findViewById(R.id.tv_cancel_head_change);
		tv_cancel_head_change.setOnClickListener(this);
		tv_see_big_head.setOnClickListener(this);
	
		tv_change_head_pic.setOnClickListener(this);
	}
	
	public Choose_Head_Pic(Context context) {
		super(context);
		this.context=context;
	}

	public Choose_Head_Pic(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	/**
	 * 创建对话框
	 * @param context
	 * @param listener
	 * @return
	 */
	public static Choose_Head_Pic createDialog_choose_pic(Context context, DialogListener listener){
		// Set before construction. As a static field it is shared by all instances, so a later
		// call changes where an earlier dialog's clicks go.
		Choose_Head_Pic.listener = listener;
		choose_Head_Pic = new Choose_Head_Pic(context, R.style.dialog_no_phone);
		Window window = choose_Head_Pic.getWindow();
		choose_Head_Pic.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		// 60 px on each side narrows the content, for example to 960 px on a 1080 px screen.
		window.getDecorView().setPadding(60, 0, 60, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		choose_Head_Pic.setContentView(R.layout.popup_window_pic_head);
		choose_Head_Pic.getWindow().setGravity(Gravity.CENTER);
		return choose_Head_Pic;
	}
	
	
	/**
	 * 监听 对 控件的点击事件
	 */
	@Override
	public void onClick(View v) {	
		listener.onClick(v);
	}
	
	/**
	 * 外部监听点击事件
	 */
	public interface DialogListener{
		public void onClick(View v);
	}
	
	
}
