/*
 * Shows a centred prompt with three text buttons (tv_goto_verify, tv_login_have_id,
 * tv_dialog_no_phone_cancel) and sends every click to a LeaveMeetingDialogListener. The listener
 * and the context live in static fields that the constructor writes, and the factory keeps the
 * latest instance in a static field. onCreate wires the buttons through that instance when the
 * dialog is first shown.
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
 * 发帖特征检测
 */
public class Dialog_Posted_No_Phone extends Dialog implements View.OnClickListener{

	private TextView tv_goto_verify;
	private TextView tv_login_have_id;
	private TextView tv_dialog_no_phone_cancel;
	private static Context context;
	/**dialog*/
	public static Dialog_Posted_No_Phone dialog_Posted_No_Phone;
	/**
	 * Shared by all instances. Each three-argument construction overwrites it, and the
	 * one-argument constructor leaves whatever was set last.
	 */
	private static LeaveMeetingDialogListener listener;
	
	public Dialog_Posted_No_Phone(Context context) {
		super(context);
		Dialog_Posted_No_Phone.context=context;
	}

	/**
	 * 自定义style的dialog
	 * @param context
	 * @param theme
	 * @param listener
	 */
	public Dialog_Posted_No_Phone(Context context, int theme,LeaveMeetingDialogListener listener) {
		super(context, theme);
		Dialog_Posted_No_Phone.context=context;
		Dialog_Posted_No_Phone.listener=listener;
	}
	
	/**
	 *	中间发帖dialog
	 * @param context
	 * @param listener
	 * @return
	 */
	public static Dialog_Posted_No_Phone createDialog(Context context,LeaveMeetingDialogListener listener){
		dialog_Posted_No_Phone = new Dialog_Posted_No_Phone(context, R.style.dialog_no_phone,listener);
		Window window = dialog_Posted_No_Phone.getWindow();
		// 80 px on each side, so on a 1080 px screen the content is 920 px wide.
		window.getDecorView().setPadding(80, 0, 80, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		dialog_Posted_No_Phone.setContentView(R.layout.dialog_posted_no_phone);
		dialog_Posted_No_Phone.getWindow().setGravity(Gravity.CENTER);
		return dialog_Posted_No_Phone;
	}
	
	/**
	 * 在onCreate中设置View，初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initView();
	}
	
	/**
	 * 初始化数据
	 */
	public void initView(){
		// createDialog must have run first, because these lookups go through the static instance
		// it assigns.
		tv_goto_verify = (TextView) dialog_Posted_No_Phone.findViewById(R.id.tv_goto_verify);
		tv_login_have_id =(TextView) dialog_Posted_No_Phone.findViewById(R.id.tv_login_have_id);
		tv_dialog_no_phone_cancel =(TextView) dialog_Posted_No_Phone.findViewById(R.id.tv_dialog_no_phone_cancel);
		
		tv_dialog_no_phone_cancel.setOnClickListener(this);
		tv_goto_verify.setOnClickListener(this);
		tv_login_have_id.setOnClickListener(this);
	}
	

	/**
	 * 对象初始化成功后，监听点击事件
	 */
	@Override
	public void onClick(View v) {
		
		// The listener sorts clicks by view id.
		listener.onClick(v);
	}
	public interface LeaveMeetingDialogListener{
		public void onClick(View v);
	}
	
	
	
	
}
