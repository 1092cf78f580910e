/*
 * Builds signed requests for three payment channels and for a share report, then hands each reply
 * to the attached view. Every public method follows the same path. It reads a timestamp and the
 * helper's nonce, starts from the helper's common parameters and adds its own fields. It
 * serializes the map to JSON with Gson, lets the helper encrypt it for the named method, and signs
 * method name, timestamp and body. It passes "1.0" and those four values to one XuetangApi call,
 * whose observable runs on the IO scheduler, is retried through RetryWithDelay, and reports on the
 * Android main thread.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 支付
 */
public class PaymentPresenter extends BasePresenter<WebViewContract.View2> {
	/**
	 * Injected API client; each public method makes one call on it per invocation.
	 */
	private XuetangApi apiService;

	/**
	 * Constructor injection; the API client is the only state the presenter sets itself, so the
	 * factory needs nothing else to build it.
	 */
	@Inject
	public PaymentPresenter(XuetangApi apiService) {
		this.apiService = apiService;
	}

	/**
	 * 微信支付
	 *
	 * @param payChannel  支付渠道
	 * @param productId  商品编号
	 * @param userId    用户id
	 * @param bookId   书本ID
	 * @param chapterId  章节ID
	 * @param amount 金额
	 * @param type 购买类型
	 *
	 */
	public void payWeChat(String payChannel,
	                      String productId,
	                      String userId,
	                      String bookId,
	                      String chapterId,
	                      String amount,
	                      String type) {

		// The same timestamp string goes both into signVersion1 and into the request, so it is
		// read once here and reused.
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		// nonce is read as a field of the shared helper instance, not produced by this call.
		String nonce = ApiRequestHelper.getInstance().nonce;
		// Starts from the helper's common parameters; a put below replaces any common entry with
		// the same key.
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();

		// Optional fields are added only when StringUtils2 reports them non-empty, so an empty
		// bookId, for example, is left out of the JSON rather than sent blank.
		if (!StringUtils2.getInstance().isEmpty(payChannel))
			map.put("payChannel", payChannel);

		if (!StringUtils2.getInstance().isEmpty(productId))
			map.put("productId", productId);

		if (!StringUtils2.getInstance().isEmpty(userId))
			map.put("userId", userId);

		// cityCode is filled unconditionally here with the app's version code, read through the
		// application instance and turned into a string.
		map.put("cityCode", String.valueOf(AppVersionUtils.getInstance().getVersionCode(BaseApplication.getInstance())));

		if (!StringUtils2.getInstance().isEmpty(bookId))
			map.put("bookId", bookId);

		if (!StringUtils2.getInstance().isEmpty(chapterId))
			map.put("chapterId", chapterId);

		if (!StringUtils2.getInstance().isEmpty(amount))
			map.put("amount", amount);

		if (!StringUtils2.getInstance().isEmpty(type))
			map.put("type", type);

		// Debug logging of every key and value; the map is not changed.
		for (String key : map.keySet()) {
			LogUtils.getInstance().debug("微信钱包~parameter", "key:" + key + "value:" + map.get(key) + "\n");
		}

		// The method name is used only for encryption and signing; the endpoint itself is chosen
		// by which XuetangApi method is called below.
		String methodName = "precreate";
		// Order matters: the map is serialized, then encrypted if needed for this method, and the
		// signature below is computed over that final body, so the signed text is the text that is
		// sent.
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));

		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);

		// subscribeOn moves the network call to the IO scheduler, retryWhen lets RetryWithDelay
		// decide when to resubscribe after an error (here with 3 and 3000), and observeOn moves
		// every callback to the main thread before the view is touched.
		addSubscription(apiService.fetchWeChatPayParameter("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					// Runs after the stream finishes normally; the view field inherited from
					// BasePresenter is null-checked before each use.
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					// Reached when the retried stream still ends in an error; the Throwable itself
					// is not inspected.
					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					// The raw Observer receives Object, so the reply is cast to the type this
					// endpoint returns; any other type would throw ClassCastException here.
					@Override
					public void onNext(Object response) {
						deliver((PayWeChatParameter) response);
					}

					// A null reply is dropped silently; otherwise the parameters go to the view.
					public void deliver(PayWeChatParameter response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showPayWeChatParameter(response);
							}
						}
					}
				}));
	}

	/**
	 * 校验微信支付
	 *
	 * @param payChannel   支付渠道
	 * @param orderId 订单编号
	 *
	 */
	public void queryWeChatOrder(String payChannel,
	                         String orderId) {

		// Same request steps as payWeChat, but only the channel and order ID are added to the
		// common parameters.
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();

		// Both fields are put without an emptiness check, so they are sent whatever the caller
		// passes.
		map.put("payChannel", payChannel);

		map.put("orderId", orderId);

		// orderQuery is the method name used to encrypt and sign this verification request.
		String methodName = "orderQuery";
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));

		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);

		// Same scheduling and retry chain as payWeChat; the reply is delivered as
		// PayWeChatVerifyBean.
		addSubscription(apiService.verifyWeChatPay("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					@Override
					public void onNext(Object response) {
						// Cast to the verify bean type; a mismatched reply throws
						// ClassCastException.
						deliver((PayWeChatVerifyBean) response);
					}

					public void deliver(PayWeChatVerifyBean response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showPayWeChatVerify(response);
							}
						}
					}
				}));
	}

	/**
	 * QQ钱包支付
	 *
	 * @param payChannel  支付渠道
	 * @param productId  商品编号
	 * @param userId    用户id
	 * @param bookId   书本ID
	 * @param chapterId  章节ID
	 * @param amount 金额
	 * @param type 购买类型
	 *
	 */
	public void payQQWallet(String payChannel,
	                      String productId,
	                      String userId,
	                      String bookId,
	                      String chapterId,
	                      String amount,
	                      String type) {

		// Builds the same precreate request as payWeChat; it differs only in the cityCode value,
		// the log tag and the API call.
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();

		if (!StringUtils2.getInstance().isEmpty(payChannel))
			map.put("payChannel", payChannel);

		if (!StringUtils2.getInstance().isEmpty(productId))
			map.put("productId", productId);

		if (!StringUtils2.getInstance().isEmpty(userId))
			map.put("userId", userId);

		// Here cityCode is the literal "android", whereas payWeChat sends the version code.
		map.put("cityCode", "android");

		if (!StringUtils2.getInstance().isEmpty(bookId))
			map.put("bookId", bookId);

		if (!StringUtils2.getInstance().isEmpty(chapterId))
			map.put("chapterId", chapterId);

		if (!StringUtils2.getInstance().isEmpty(amount))
			map.put("amount", amount);

		if (!StringUtils2.getInstance().isEmpty(type))
			map.put("type", type);

		for (String key : map.keySet()) {
			LogUtils.getInstance().debug("QQ钱包~parameter", "key:" + key + "value:" + map.get(key) + "\n");
		}

		// Shares the precreate method name with the other pay methods, so encryption and signing
		// treat all three alike.
		String methodName = "precreate";
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));

		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);

		// The reply reaches showPayQQWalletParameter after the same retry and thread switching.
		addSubscription(apiService.fetchQQWalletParameter("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					@Override
					public void onNext(Object response) {
						// Cast to the QQ Wallet parameter type that this endpoint returns.
						deliver((PayQQWalletParameter) response);
					}

					public void deliver(PayQQWalletParameter response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showPayQQWalletParameter(response);
							}
						}
					}
				}));
	}

	/**
	 * 校验QQ钱包支付
	 *
	 * @param payChannel   支付渠道
	 * @param orderId 订单编号
	 *
	 */
	public void queryQQWalletOrder(String payChannel,
	                         String orderId) {

		// Mirrors queryWeChatOrder: channel and order ID are added unconditionally, signed under
		// orderQuery, and sent through verifyQQWalletPay.
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();

		map.put("payChannel", payChannel);

		map.put("orderId", orderId);

		String methodName = "orderQuery";
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));

		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);

		addSubscription(apiService.verifyQQWalletPay("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					@Override
					public void onNext(Object response) {
						// Delivered as PayQQWalletVerifyBean to showPayQQWalletVerify when
						// non-null.
						deliver((PayQQWalletVerifyBean) response);
					}

					public void deliver(PayQQWalletVerifyBean response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showPayQQWalletVerify(response);
							}
						}
					}
				}));
	}
	/**
	 * 支付宝支付
	 *
	 * @param payChannel  支付渠道
	 * @param productId  商品编号
	 * @param userId    用户id
	 * @param bookId   书本ID
	 * @param chapterId  章节ID
	 * @param amount 金额
	 * @param type 购买类型
	 *
	 */
	public void payAlipay(String payChannel,
	                        String productId,
	                        String userId,
	                        String bookId,
	                        String chapterId,
	                        String amount,
	                        String type) {

		// Alipay variant of the precreate request; like payQQWallet it sends cityCode as
		// "android".
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();

		if (!StringUtils2.getInstance().isEmpty(payChannel))
			map.put("payChannel", payChannel);

		if (!StringUtils2.getInstance().isEmpty(productId))
			map.put("productId", productId);

		if (!StringUtils2.getInstance().isEmpty(userId))
			map.put("userId", userId);

		map.put("cityCode", "android");

		if (!StringUtils2.getInstance().isEmpty(bookId))
			map.put("bookId", bookId);

		if (!StringUtils2.getInstance().isEmpty(chapterId))
			map.put("chapterId", chapterId);

		if (!StringUtils2.getInstance().isEmpty(amount))
			map.put("amount", amount);

		if (!StringUtils2.getInstance().isEmpty(type))
			map.put("type", type);

		for (String key : map.keySet()) {
			LogUtils.getInstance().debug("支付宝~parameter", "key:" + key + "value:" + map.get(key) + "\n");
		}

		String methodName = "precreate";
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));

		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);

		// Sent through fetchAliPayParameter; a non-null reply goes to showPayAliParameter.
		addSubscription(apiService.fetchAliPayParameter("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					@Override
					public void onNext(Object response) {
						// Cast to PayAliParameter, the type this endpoint returns.
						deliver((PayAliParameter) response);
					}

					public void deliver(PayAliParameter response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showPayAliParameter(response);
							}
						}
					}
				}));
	}

	/**
	 * 校验支付宝支付
	 *
	 * @param payChannel   支付渠道
	 * @param orderId 订单编号
	 *
	 */
	public void queryAlipayOrder(String payChannel,
	                           String orderId) {

		// Mirrors the other order queries: channel and order ID are put unconditionally and signed
		// under orderQuery.
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();

		map.put("payChannel", payChannel);

		map.put("orderId", orderId);

		String methodName = "orderQuery";
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));

		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);

		// Sent through verifyAliPay with the same retry and main-thread delivery.
		addSubscription(apiService.verifyAliPay("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					@Override
					public void onNext(Object response) {
						// Cast to PayAliVerifyBean before it is handed to the view.
						deliver((PayAliVerifyBean) response);
					}

					public void deliver(PayAliVerifyBean response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showPayAliVerify(response);
							}
						}
					}
				}));
	}
	/**
	 * 分享成功
	 * @param userId 用户ID
	 * @param bookId 书本ID
	 * @param chapterId 章节ID
	 */
	public void reportBookShareSuccess(String userId,
	                            String bookId,
	                            String chapterId) {

		// Reports a share: userId, bookId and chapterId are all put without emptiness checks,
		// under the method name bookShareSuccess.
		String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;
		HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
		map.put("userId", userId);
		map.put("bookId", bookId);
		map.put("chapterId", chapterId);
		String methodName = "bookShareSuccess";
		String body = ApiRequestHelper.getInstance().encryptIfNeeded(methodName, new Gson().toJson(map));
		String sign = ApiRequestHelper.getInstance().signVersion1(methodName, timestamp, body);
		// Unlike the payment calls, the reply is the generic BaseBean and goes to showBaseBean.
		addSubscription(apiService.bookShareSuccess("1.0", timestamp, nonce, body, sign)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {
						if (view != null) {
							view.showEmpty();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (view != null) {
							view.showContent();
						}
					}

					@Override
					public void onNext(Object response) {
						// Cast to BaseBean; a null reply is then ignored by deliver.
						deliver((BaseBean) response);
					}

					public void deliver(BaseBean response) {
						if (response != null) {
							// show data
							if (view != null) {
								view.showBaseBean(response);
							}
						}
					}
				}));
	}
}
