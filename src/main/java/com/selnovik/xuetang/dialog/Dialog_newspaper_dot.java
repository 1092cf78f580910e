/*
 * Creates a dialog with the dialog_news style showing the dialog_newspaper_host layout, with no
 * window sizing or click handling. The dialog is kept in the static dialog_newspaper_dot field.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selnovik.xuetang.R;

/**
 * 报刊博物馆介绍的对话框
 */
public class Dialog_newspaper_dot extends Dialog{
	public Dialog_newspaper_dot(Context context) {
		super(context);
		this.context=context;
	}
	/**
	 * Only the one-argument constructor assigns this.
	 */
	private Context context;
	public Dialog_newspaper_dot(Context context, int theme) {
		super(context, theme);
		
	}
	public static Dialog_newspaper_dot dialog_newspaper_dot;
	public static Dialog_newspaper_dot createDialog(Context context){
		dialog_newspaper_dot=new Dialog_newspaper_dot(context, R.style.dialog_news);
		dialog_newspaper_dot.setContentView(R.layout.dialog_newspaper_host);
		return dialog_newspaper_dot;

		
	}
}
