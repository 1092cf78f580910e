/*
 * Payment-way picker: clickButton maps each way button to a type number and a name, then
 * intentToPay opens PayActivity with them as the "type" and "way" extras.
 */
package com.selnovik.xuetang.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;

/**
 * 充值方式页面
 */
public class PayWayActivity extends SwipeBackActivity {
	
	private int type_pay_way = 0; // 当前对话框的充值方式
	private String way = null;
	private TextView tv_curr_balance; //当前余额
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        this.initView();
	}
	
	/**
	 * 初始化
	 */
	private void initView() {
		tv_curr_balance = (TextView) findViewById(R.id.tv_curr_balance);
		
	}
	
	
	/**
	 * 点击按钮事件
	 * @param view
	 */
	public void clickButton(View view)
	{
		// The numbers 0 to 5 follow the button order card, alipay, tencent, cost, weichat,
		// message. Only 1 matches the branch in PayActivity.intentToPay.
		switch (view.getId()) {
		case R.id.btn_pay_way_card:
			type_pay_way = 0;
			way = "card";
			intentToPay();
			break;
		case R.id.btn_pay_way_alipay:
			type_pay_way = 1;
			way = "alipay";
			intentToPay();
			break;
		case R.id.btn_pay_way_tencent:
			type_pay_way = 2;
			way = "tencent";
			intentToPay();
			break;
		case R.id.btn_pay_way_cost:
			type_pay_way = 3;
			way = "cost";
			intentToPay();
			break;
		case R.id.btn_pay_way_weichat:
			type_pay_way = 4;
			way = "weichat";
			intentToPay();
			break;
		case R.id.btn_pay_way_message:
			type_pay_way = 5;
			way = "message";
			intentToPay();
			break;
		default:
			break;
		}
	}

	/**
	 * Both extras come from the last button tapped, and clicks on other ids leave them unchanged
	 * and open nothing.
	 */
	private void intentToPay() {
		Intent intent = new Intent(this, PayActivity.class);
		intent.putExtra("type", type_pay_way);
		intent.putExtra("way", way);
		startActivity(intent);
	}

}
