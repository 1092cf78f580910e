/*
 * Bottom-anchored dialog for choosing a chapter bundle and confirming payment, which passes each
 * click and radio change to a BuyBookDialogClick supplied by the caller. createDiaLog builds the
 * static instance, sizes its window to full width and sets the layout. onCreate then runs
 * initView, which finds the views on that static instance and registers the dialog as their
 * listener. Because initView and the back key both act on the static instance, they always act on
 * the dialog from the latest createDiaLog call.
 */
package com.selnovik.xuetang.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class BuyBookDiaLog extends Dialog implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private static WebView webView_buy_book;
	private static BuyBookDiaLog buyBookDiaLog;
	private Context context;
	private BuyBookDialogClick bookDialogClick;
	private TextView btn_dialog_pay_info_cancel,tv_verify_pay;
	private TextView tv_back_ten_chapter;
	private TextView tv_back_foreten_chapter;
	private TextView tv_back_tenten_chapter;
	private RadioGroup rg_select_chapter;
	private RadioButton rd_ten_chapter, rd_tenten_chapter, rd_four_ten_chapter;
	public static String from = null;

	/**
	 * onClick and onCheckedChanged call bookDialogClick, which only the three-argument constructor
	 * sets.
	 */
	public BuyBookDiaLog(Context context) {
		super(context);
		this.context = context;
	}

	public BuyBookDiaLog(Context context, int theme,
			BuyBookDialogClick buyBookDialogClick) {
		super(context, theme);
		this.context = context;
		bookDialogClick = buyBookDialogClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
	}

	@SuppressLint("InlinedApi")
	public static BuyBookDiaLog createDiaLog(Context context,
			BuyBookDialogClick buyBookDialogClick) {
		// 对话框样式
		buyBookDiaLog = new BuyBookDiaLog(context, R.style.CustomProgressDialog,
				buyBookDialogClick);
		// 下面这句代码的作用是使对话框的背景变成透明
		buyBookDiaLog.getWindow().setBackgroundDrawable(
				context.getResources().getDrawable(R.drawable.dialog_trans));

		Window win = buyBookDiaLog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);

		// The content view is set here, before show, so the ids that initView looks up already
		// exist when onCreate runs.
		buyBookDiaLog.setContentView(R.layout.dialog_pay_info);
		buyBookDiaLog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		return buyBookDiaLog;
	}

	/**
	 * 初始化dialog
	 */
	public void initView() {
		btn_dialog_pay_info_cancel = (TextView) buyBookDiaLog
				.findViewById(R.id.btn_dialog_pay_info_cancel);
		tv_verify_pay = (TextView) buyBookDiaLog.findViewById(R.id.tv_verify_pay);
		
		btn_dialog_pay_info_cancel.setOnClickListener(this);
		tv_verify_pay.setOnClickListener(this);
		
		rg_select_chapter = (RadioGroup) buyBookDiaLog.findViewById(R.id.rg_select_chapter);
		// Checked changes from this group reach the caller as checkedId through
		// BuyBookDialogClick.onCheck.
		rg_select_chapter.setOnCheckedChangeListener(this);
		
		rd_ten_chapter = (RadioButton) buyBookDiaLog.findViewById(R.id.rd_ten_chapter);
		rd_tenten_chapter = (RadioButton) buyBookDiaLog.findViewById(R.id.rd_tenten_chapter);
		rd_four_ten_chapter = (RadioButton) buyBookDiaLog.findViewById(R.id.rd_four_ten_chapter);
		
	}

	public interface BuyBookDialogClick {
		public void onClick(View v);
		public void onCheck(RadioGroup group, int checkedId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Cancels the static instance, which is this dialog when it came from the latest
			// createDiaLog call. The back key is reported as handled whether or not an instance
			// exists.
			if (buyBookDiaLog != null) {
				buyBookDiaLog.cancel();
			}
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		bookDialogClick.onClick(v);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		bookDialogClick.onCheck(group, checkedId);
	}

}
