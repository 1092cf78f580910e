/*
 * Sends the send-code and change-password requests for the screen and routes each result to the
 * attached view. Both methods build the common parameters, add their own fields and serialise them
 * to JSON. They then encrypt if needed, sign with the action name and timestamp, subscribe off the
 * main thread with retries, and deliver results on the main thread. Responses go to
 * showErrorMessage or onPasswordChanged, and errors go to showContent.
 */
package com.selnovik.xuetang.changePassword;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View2> {

	private XuetangApi apiService;

	@Inject
	public ChangePasswordPresenter(XuetangApi apiService) {
		this.apiService = apiService;
	}

	public void sendVerificationCode(String userId) {
		/**公共参数*/
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		/**私有参数*/
		params.put("phone", userId);
		String encryptRequest = ApiRequestHelper.getInstance().encryptIfNeeded("sendSmsCode", new Gson().toJson(params));
		// The signature covers the possibly encrypted payload, so it must be computed after
		// encryptIfNeeded.
		String mySign = ApiRequestHelper.getInstance().signVersion1("sendSmsCode", currentTimestamp,
				encryptRequest);
		addSubscription(apiService
				.sendBaseRequest1("1.0", currentTimestamp, nonce, encryptRequest, mySign)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onCompleted() {
						// Every callback checks view, since the view may have been detached while
						// the request was running.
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
					public void onNext(BaseBean account) {
						onBeanReceived(account);
					}

					public void onBeanReceived(BaseBean result) {
						if (result != null && view != null) {
							// Every non-null response is passed on, and the view decides from its
							// status whether to show a message.
							view.showErrorMessage(result);
						}
					}
				}));
	}

	public void changePassword(String userId, String newPwd, String phone, String code) {
		/**公共参数*/
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		/**私有参数*/
		params.put("userId", userId);
		params.put("newPassword", newPwd);
		params.put("phone", phone);
		params.put("code", code);
		// The userPasswordEdit action is used for both encryption and signing, the same pairing
		// sendVerificationCode uses with sendSmsCode.
		String encryptRequest = ApiRequestHelper.getInstance().encryptIfNeeded("userPasswordEdit",
				new Gson().toJson(params));
		String mySign = ApiRequestHelper.getInstance().signVersion1("userPasswordEdit",
				currentTimestamp, encryptRequest);
		addSubscription(apiService
				.fetchChangePassword("1.0", currentTimestamp, nonce, encryptRequest, mySign)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 3000))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Observer<ChangePassword>() {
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
					public void onNext(ChangePassword account) {
						onPasswordReceived(account);
					}

					public void onPasswordReceived(ChangePassword result) {
						if (result != null && view != null) {
							view.onPasswordChanged(result);
						}
					}
				}));
	}
}
