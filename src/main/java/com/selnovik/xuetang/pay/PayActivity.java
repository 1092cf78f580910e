/*
 * Recharge screen that shows the user's coin balance and starts a payment for a chosen amount.
 * onCreate sets the layout, then initView installs a Handler bound to the balance text and calls
 * getCoin. getCoin posts the user id and sends the returned coin count back through that handler.
 * clickButton turns a tapped amount button into a money string, and intentToPay passes it on
 * according to type_pay_way, where only type 1 starts a payment, through RechargeScript.
 */
package com.selnovik.xuetang.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargeScript;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 * 
 */
public class PayActivity extends SwipeBackActivity{
	private Context context;
	/**
	 * Starts at 1, the only value intentToPay acts on.
	 */
	private int type_pay_way = 1; // 当前充值方式
	private TextView tv_pay_coin; // 取得的币数
	/**
	 * Static and shared, and each setChangedCoin call replaces it, so coin results go to the
	 * TextView passed most recently.
	 */
	private static Handler handel_cion;
	private String isFrom = "payActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        context = this;
        this.initView();
	}
	
	private void initView() {
		tv_pay_coin = (TextView) findViewById(R.id.tv_pay_coin);		
		
		setChangedCoin(tv_pay_coin);
		getCoin();
	}
	

	public static void setChangedCoin(final TextView view)
	{
		// A Handler built without a Looper binds to the calling thread's looper, which is the UI
		// thread when called from onCreate, so handleMessage runs there.
		handel_cion = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: //更换币数
					view.setText(msg.getData().getString("coin"));
					break;

				default:
					break;
				}
			}
		};
	}
	/**
	 * 获取Intent传来的数据
	 */
	private void getintentData() {
		type_pay_way = this.getIntent().getIntExtra("type", 0);
	}
		
	/**
	 * 获取当前用户币数
	 */
	public static void getCoin() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Sends whatever Ac_class_main.user_id holds when the request is built, and the retry
		// below reads it again.
		params.addBodyParameter("user_id",Ac_class_main.user_id);
		httpUtils.send(HttpRequest.HttpMethod.POST,
			PathUtil.GetCoin,
				params,
				new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo){
						String result = responseInfo.result;
						if (!TextUtils.isEmpty(result)) {
							JSONObject object;
							try {
								object = new JSONObject(result);
								String result1 = object.getString("result");
								// A "nouser" reply calls initUserID and then issues a whole new
								// getCoin request. Reply values other than "nouser" and "success"
								// are ignored.
								if(result1.equals("nouser"))
								{
									Ac_class_main.initUserID();
									getCoin();
								}
								else if(result1.equals("success"))
								{
									String coin = object.getString("coin");
									Bundle bundle = new Bundle();
									bundle.putString("coin", coin);
									Message message = new Message();
									message.setData(bundle);
									message.what = 1;
									// setChangedCoin must have run first, because handel_cion is
									// only assigned there.
									handel_cion.sendMessage(message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**
	 * 点击充值按钮事件
	 */
	public void clickButton(View view)
	{
		// Each amount button id becomes a number string, for example btn_buy_fiftyten_yuan gives
		// "500". Unknown ids do nothing.
		switch (view.getId()) {
		case R.id.img_wb_back:
			this.finish();
			break;
		case R.id.btn_buy_five_yuan:
			intentToPay("5");
			break;
		case R.id.btn_buy_ten_yuan:
			intentToPay("10");
			break;
		case R.id.btn_buy_threeten_yuan:
			intentToPay("30");
			break;
		case R.id.btn_buy_fiveten_yuan:
			intentToPay("50");
			break;
		case R.id.btn_buy_tenten_yuan:
			intentToPay("100");
			break;
		case R.id.btn_buy_twentyten_yuan:
			intentToPay("200");
			break;
		case R.id.btn_buy_fiftyten_yuan:
			intentToPay("500");
			break;
		case R.id.btn_buy_tententen_yuan:
			intentToPay("1000");
			break;
		case R.id.btn_buy_twentytenten_yuan:
			intentToPay("2000");
			break;
		default:
			break;
		}
	}
			
	/**
	 * 使用支付宝支付
	 * @param money
	 */
	private void payByAlipay(String money)
	{
		// Registers the handler with the isFrom tag and the balance view first, then creates the
		// order with the money string.
		RechargeScript.getHandler_pay(context,isFrom,tv_pay_coin);
		
		// 创建订单
		RechargeScript.getOutTradeNo(context, "示例商户","学堂充值",money);
	}
		
	private void intentToPay(String money) {
		switch (type_pay_way) {
		case 1:
			payByAlipay(money);
			break;
		default:
			break;
		}
	}



}
