/*
 * Bottom dialog with six payment-way buttons and a cancel button, which forwards each click to a
 * Dialog_Pay_Way_Click given at creation. CreateDialog builds and stores the static instance with
 * a transparent, full-width, bottom-anchored window and sets its layout. onCreate then runs
 * initView, which finds the seven views on that instance and sets this dialog as their listener.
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

/**
 * 充值对话框
 * 
 */
public class Dialog_Pay_Way extends Dialog implements View.OnClickListener{
	/**
	 * Each CreateDialog call replaces this instance, and initView looks views up on it rather than
	 * on this, so the dialog must come from CreateDialog.
	 */
	private static Dialog_Pay_Way dialog_Pay_Way;
	private Context context;
	private Dialog_Pay_Way_Click dialog_Pay_Way_Click;
	private LinearLayout btn_pay_way_card,btn_pay_way_alipay, btn_pay_way_tencent, btn_pay_way_cost,btn_pay_way_weichat,btn_pay_way_message;
	TextView btn_dialog_pay_way_cancel;

	/**
	 * This constructor leaves the callback unset, but onClick calls it, so build the dialog
	 * through CreateDialog.
	 */
	public Dialog_Pay_Way(Context context) {
		super(context);
		this.context = context;
	}

	public Dialog_Pay_Way(Context context, int theme,
			Dialog_Pay_Way_Click dialog_Pay_Way_Click) {
		super(context, theme);
		this.context = context;
		this.dialog_Pay_Way_Click = dialog_Pay_Way_Click;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
	}

	@SuppressWarnings("deprecation")
	public static Dialog_Pay_Way CreateDialog(Context context,Dialog_Pay_Way_Click pay_Way_Click){
		dialog_Pay_Way = new Dialog_Pay_Way(context, R.style.CustomProgressDialog, pay_Way_Click);
		dialog_Pay_Way.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_trans));
		Window win = dialog_Pay_Way.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = win
				.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		// The layout is set before show, so the ids exist when onCreate calls initView.
		dialog_Pay_Way.setContentView(R.layout.dialog_pay_way);
		dialog_Pay_Way.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		return dialog_Pay_Way;
	}

	/**
	 * 初始化dialog
	 */
	private void initView() {
		btn_pay_way_card = (LinearLayout) dialog_Pay_Way
				.findViewById(R.id.btn_pay_way_card);
		btn_pay_way_alipay = (LinearLayout) dialog_Pay_Way
				.findViewById(R.id.btn_pay_way_alipay);
		btn_pay_way_tencent = (LinearLayout) dialog_Pay_Way
				.findViewById(R.id.btn_pay_way_tencent);
		btn_pay_way_cost = (LinearLayout) dialog_Pay_Way
				.findViewById(R.id.btn_pay_way_cost);
		btn_pay_way_weichat = (LinearLayout) dialog_Pay_Way
				.findViewById(R.id.btn_pay_way_weichat);
		btn_pay_way_message = (LinearLayout) dialog_Pay_Way
				.findViewById(R.id.btn_pay_way_message);
		btn_dialog_pay_way_cancel = (TextView) dialog_Pay_Way.findViewById(R.id.btn_dialog_pay_way_cancel);
		btn_pay_way_card.setOnClickListener(this);
		btn_pay_way_alipay.setOnClickListener(this);
		btn_pay_way_tencent.setOnClickListener(this);
		btn_pay_way_cost.setOnClickListener(this);
		btn_pay_way_weichat.setOnClickListener(this);
		btn_pay_way_message.setOnClickListener(this);
		btn_dialog_pay_way_cancel.setOnClickListener(this);
	}

	public interface Dialog_Pay_Way_Click{
		public void onClick(View v);
	}
	
	@Override
	public void onClick(View v) {
		// The callback tells the buttons apart by v.getId(). The six way ids are the ones
		// PayWayActivity.clickButton maps to type numbers 0 to 5.
		dialog_Pay_Way_Click.onClick(v);
	}
	
	
}
