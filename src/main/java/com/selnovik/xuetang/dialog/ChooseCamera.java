/*
 * Offers two choices for a new profile photo, take and select, in a centred dialog with no title.
 * createDialog_choose_cma stores the caller's listener in a static field, builds the dialog and
 * sets its layout. onCreate then wires both buttons on the first show, and each click goes
 * straight to that listener.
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
 * 改头像页面写真和照相
 */
public class ChooseCamera extends Dialog implements View.OnClickListener{
	
	TextView tv_change_head_take,tv_change_head_select;
	private Context context;
	private static ChooseCamera chooseCamera;
	/**
	 * Static, so each call to the factory replaces the listener for every instance. The
	 * constructors never set it, so a dialog built without the factory has no listener.
	 */
	private static CameraDialogListener listener;
	public ChooseCamera(Context context) {
		super(context);
		this.context=context;
	}

	public ChooseCamera(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	public void initview(){
		tv_change_head_take=(TextView) chooseCamera.findViewById(R.id.tv_change_head_take);
		tv_change_head_select=(TextView) chooseCamera.findViewById(R.id.tv_change_head_select);
		tv_change_head_take.setOnClickListener(this);
		tv_change_head_select.setOnClickListener(this);
	}
	
	public static ChooseCamera createDialog_choose_cma(Context context,CameraDialogListener listener){
		ChooseCamera.listener = listener;
		chooseCamera=new ChooseCamera(context, R.style.dialog_no_phone);
		Window window = chooseCamera.getWindow();
		// This must come before setContentView below, because the framework rejects feature
		// requests once the content is set.
		chooseCamera.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		window.getDecorView().setPadding(60, 0, 60, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		chooseCamera.setContentView(R.layout.popup_window_change_head_photo);
		chooseCamera.getWindow().setGravity(Gravity.CENTER);
		return chooseCamera;
	}
	/**
	 * 外部监听点击事件
	 */
	public interface CameraDialogListener{
		public void onClick(View v);
	}
	
	
}
