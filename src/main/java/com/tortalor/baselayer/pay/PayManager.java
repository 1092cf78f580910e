/*
 * Starts payments through three SDKs from one shared singleton: WeChat Pay, QQ Wallet and Alipay.
 * The WeChat and QQ methods only build a request from the caller's parameter object and hand it to
 * the SDK, so their result is not reported here. The Alipay method runs the blocking SDK call on a
 * new thread and passes the result map back through a Handler. On the Handler's thread it posts
 * SUCCEED or FAIL on the default EventBus, and on failure it also shows a message dialog.
 */
package com.tortalor.baselayer.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付管理类
 */
public class PayManager {

	private static PayManager instance;

	private PayManager() {
	}

	/**
	 * The lock is taken on every call, so the first caller creates the single instance and every
	 * later caller gets that same object.
	 */
	public static PayManager getInstance() {
		synchronized (PayManager.class) {
			if (instance == null) {
				instance = new PayManager();
			}
		}
		return instance;
	}

	public void payWeChat(Activity activity, PayWeChatParameter parameter) {
		// The SDK object is created and registered with the parameter's appid on every call before
		// the request is sent.
		IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, parameter.getAppid(), true);
		wxapi.registerApp(parameter.getAppid());
		PayReq req = new PayReq();
		req.appId = parameter.getAppid();
		req.partnerId = parameter.getPartnerid();
		req.prepayId = parameter.getPrepayid();
		// The package value is a fixed literal; every other request field comes from the parameter
		// object.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = parameter.getNoncestr();
		req.timeStamp = parameter.getTimestamp();
		req.sign = parameter.getSign();
		wxapi.sendReq(req);
	}

	public void payQQWallet(Activity activity, PayQQWalletParameter parameter) {
		IOpenApi openApi = OpenApiFactory.getInstance(activity, parameter.getAppId());
		PayApi api = new PayApi();
		api.appId = parameter.getAppId();
		api.serialNumber = parameter.getSerialNumber();
		api.callbackScheme = parameter.getCallbackScheme();
		api.tokenId = parameter.getTokenId();
		api.pubAcc = parameter.getPubAcc();
		api.pubAccHint = parameter.getPubAccHint();
		api.nonce = parameter.getNonce();
		// The timestamp is kept as a string in the parameter, so a null or non-numeric value makes
		// parseLong throw NumberFormatException before any request is sent.
		api.timeStamp = Long.parseLong(parameter.getTimestamp());
		api.bargainorId = parameter.getBargainorId();
		api.sig = parameter.getSign();
		api.sigType = parameter.getSigType();
		// If checkParams rejects the filled request, the method returns without calling the SDK
		// and gives the caller no signal.
		if (api.checkParams()) {
			openApi.execApi(api);
		}
	}

	public void payAli(Activity activity, PayAliParameter parameter) {
		// A Handler made with no Looper argument binds to the calling thread's Looper, so payAli
		// must run on a thread that has one, such as the main thread. handleMessage then runs
		// there, which lets it show the dialog.
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						PayAliResult payResult = new PayAliResult((Map<String, String>) msg.obj);
						String resultStatus = payResult.getResultStatus();
						// "9000" is the status of a successful payment
						if (TextUtils.equals(resultStatus, "9000")) {
							EventBus.getDefault().post(PayAliState.SUCCEED);
						} else {
							EventBus.getDefault().post(PayAliState.FAIL);
							// The failure dialog is shown in addition to the FAIL event, so
							// subscribers need not show their own message.
							new MessageDialog(activity).setMessage("支付失败").show();
						}
						break;
					default:
						break;
				}
			}
		};

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				Map<String, String> result = alipay.payV2(parameter.getOrderStr(), true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// payV2 blocks until the Alipay flow finishes, so it runs on a new thread each call; its
		// result returns through message code 1.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
