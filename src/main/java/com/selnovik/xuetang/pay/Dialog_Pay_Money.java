/*
 * Bottom sheet of amount buttons plus a cancel button, where each click goes unchanged to a
 * Dialog_Pay_Money_Click supplied by the caller. CreateDialog stores the static instance and gives
 * it a transparent, full-width, content-height window. It also sets the layout and anchors the
 * window at the bottom. When the dialog is created, onCreate calls initView, which finds the nine
 * amount views and the cancel view on that static instance and registers this dialog as their
 * click listener.
 */
package com.selnovik.xuetang.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class Dialog_Pay_Money extends Dialog implements View.OnClickListener{

	/**
	 * Set by each CreateDialog call, and initView reads views from it, so the views of the newest
	 * dialog are the ones wired.
	 */
	private static Dialog_Pay_Money dialog_Pay_Money;
	private Context context;
	private Dialog_Pay_Money_Click dialog_Pay_Money_Click;
	LinearLayout btn_buy_five_yuan,btn_buy_ten_yuan, btn_buy_threeten_yuan, btn_buy_fiveten_yuan, btn_buy_tenten_yuan, btn_buy_twentyten_yuan;
	LinearLayout btn_buy_fiftyten_yuan, btn_buy_tententen_yuan, btn_buy_twentytenten_yuan;
	TextView btn_dialog_pay_way_cancel;
	
	/**
	 * This constructor leaves the click callback unset, but onClick calls it, so use the
	 * three-argument constructor.
	 */
	public Dialog_Pay_Money(Context context) {
		super(context);
		this.context = context;
	}

	public Dialog_Pay_Money(Context context, int theme,
			Dialog_Pay_Money_Click dialog_Pay_Money_Click) {
		super(context, theme);
		this.context = context;
		this.dialog_Pay_Money_Click = dialog_Pay_Money_Click;
	}

	@SuppressWarnings("deprecation")
	public static Dialog_Pay_Money CreateDialog(Context context,Dialog_Pay_Money_Click dialog_Pay_Money_Click){
		dialog_Pay_Money = new Dialog_Pay_Money(context, R.style.CustomProgressDialog, dialog_Pay_Money_Click);
		dialog_Pay_Money.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_trans));
		Window win = dialog_Pay_Money.getWindow();
		// Removing the decor padding lets the full-width layout reach the screen edges.
		win.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = win
				.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		dialog_Pay_Money.setContentView(R.layout.dialog_pay_by_way);
		dialog_Pay_Money.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		return dialog_Pay_Money;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
	}

	private void initView() {
		btn_buy_five_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_five_yuan);
		btn_buy_ten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_ten_yuan);
		btn_buy_threeten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_threeten_yuan);
		btn_buy_fiveten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_fiveten_yuan);
		btn_buy_tenten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_tenten_yuan);
		btn_buy_twentyten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_twentyten_yuan);
		
		btn_dialog_pay_way_cancel = (TextView) dialog_Pay_Money.findViewById(R.id.btn_dialog_pay_way_cancel);
		btn_buy_fiftyten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_fiftyten_yuan);
		btn_buy_tententen_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_tententen_yuan);
		btn_buy_twentytenten_yuan = (LinearLayout) dialog_Pay_Money.findViewById(R.id.btn_buy_twentytenten_yuan);
		
		// Every view gets the same listener, so the callback can tell which button was tapped only
		// from v.getId().
		btn_buy_five_yuan.setOnClickListener(this);
		btn_buy_ten_yuan.setOnClickListener(this);
		btn_buy_threeten_yuan.setOnClickListener(this);
		btn_buy_fiveten_yuan.setOnClickListener(this);
		btn_buy_tenten_yuan.setOnClickListener(this);
		btn_buy_twentyten_yuan.setOnClickListener(this);
		btn_dialog_pay_way_cancel.setOnClickListener(this);
		btn_buy_fiftyten_yuan.setOnClickListener(this);
		btn_buy_tententen_yuan.setOnClickListener(this);
		btn_buy_twentytenten_yuan.setOnClickListener(this);
	}

	public interface Dialog_Pay_Money_Click{
		public void onClick(View v);
	}
	
	@Override
	public void onClick(View v) {
		// The amount ids here are the ones PayActivity.clickButton maps to the strings "5" through
		// "2000".
		dialog_Pay_Money_Click.onClick(v);
	}
	
	
}
