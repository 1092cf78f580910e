/*
 * Shows a dialog with no title at the bottom of the screen, with save and cancel text buttons for
 * a picture. createSavePicDialog stores the listener and the latest instance in static fields and
 * sets the layout. onCreate runs on the first show and binds both buttons, so each click is handed
 * to the listener.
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

public class SavePicDialog extends Dialog implements View.OnClickListener{

	private TextView tv_save_pic;
	private TextView tv_save_pic_cancel;
	private static SavePicDialog savePicDialog;
	/**
	 * Static, so the most recent createSavePicDialog call decides the listener for every instance.
	 */
	private static SavePicDialogListener listener;
	public SavePicDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// Found through the static instance, so the factory must have built this dialog.
		tv_save_pic = (TextView)savePicDialog.findViewById(R.id.tv_save_pic);
		tv_save_pic_cancel = (TextView)savePicDialog.findViewById(R.id.tv_save_pic_cancel);
		tv_save_pic.setOnClickListener(this);
		tv_save_pic_cancel.setOnClickListener(this);
		
	}

	public static SavePicDialog createSavePicDialog(Context context,SavePicDialogListener listener){
		SavePicDialog.listener = listener;
		savePicDialog=new SavePicDialog(context, R.style.dialog_no_phone);
		Window window = savePicDialog.getWindow();
		savePicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		// 30 px on each side, so with MATCH_PARENT width a 1080 px screen leaves 1020 px for
		// content.
		window.getDecorView().setPadding(30, 0, 30, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		savePicDialog.setContentView(R.layout.dialog_save_pic);
		savePicDialog.getWindow().setGravity(Gravity.BOTTOM);
		return savePicDialog;
	}
	/**
	 * 外部监听点击事件
	 */
	public interface SavePicDialogListener{
		public void onClick(View v);
	}
	
}
