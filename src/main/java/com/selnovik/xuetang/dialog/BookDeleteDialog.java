/*
 * Shows a centred, full-width delete-book confirmation whose two text buttons both pass their
 * clicks to the BookDeleteListener given to createDialog. The factory builds the dialog and sets
 * its layout. The buttons are wired in onCreate, which runs on the first show, so createDialog
 * must be called before show.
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

public class BookDeleteDialog extends Dialog implements View.OnClickListener{

	private TextView tv_delete_book_sure;
	private TextView tv_delete_book_cancel;
	private Context context;
	private static BookDeleteDialog bookDeleteDialog;
	private BookDeleteListener listener;
	private TextView tv_delete_book_number;
	public BookDeleteDialog(Context context, int theme,BookDeleteListener listener) {
		super(context, theme);
		this.context = context;
		this.listener=listener;
	}

	public static BookDeleteDialog createDialog(Context context,BookDeleteListener listener){
		bookDeleteDialog=new BookDeleteDialog(context, R.style.dialog_no_phone,listener);
		Window window = bookDeleteDialog.getWindow();
		// Padding is in pixels, so on a 1080 px wide screen the content is 1080 − 160 = 920 px
		// wide.
		window.getDecorView().setPadding(80, 0, 80, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		bookDeleteDialog.setContentView(R.layout.dialog_delete_book);
		bookDeleteDialog.getWindow().setGravity(Gravity.CENTER);
		return bookDeleteDialog;
	}
	
	@Override
	public void onClick(View v) {
		// Both buttons land here, and the listener tells them apart by view id.
		listener.onClick(v);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initView();
	}


	/**
	 * 初始化控件  并实现对事件的监听
	 */
	private void initView() {
		// Views are looked up through the static instance, so this works for the dialog most
		// recently built by createDialog.
		tv_delete_book_sure = (TextView)bookDeleteDialog.findViewById(R.id.tv_delete_book_sure);
		tv_delete_book_cancel = (TextView)bookDeleteDialog.findViewById(R.id.tv_delete_book_cancel);
		tv_delete_book_sure.setOnClickListener(this);
		tv_delete_book_cancel.setOnClickListener(this);
		
	}
	/**
	 * 外部监听点击事件
	 */
	public interface BookDeleteListener{
		public void onClick(View v);
	}
	
}
