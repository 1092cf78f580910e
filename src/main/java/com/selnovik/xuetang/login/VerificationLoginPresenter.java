/*
 * Sends the signed API requests behind the verification-code login and reset-password screens:
 * sending an SMS code, SMS-code login, password reset, third-party login, password login and push
 * registration. Each method builds the common parameters plus its own keys, serializes them with
 * Gson, and encrypts and signs them per action name. It then routes the call through an
 * RxTransformers transformer before forwarding a non-null reply to the view. The view is read when
 * the chain is built and again in every callback, and each Subscription is registered through
 * addSubscription.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.forgetPassword.ForgetPassword;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.rx.RxTransformers;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;

public class VerificationLoginPresenter extends BasePresenter<VerificationLoginContract.VerificationLoginView> {

	/**
	 * Supplied once through the constructor; VerificationLoginPresenter_Factory passes the value
	 * its provider returns at construction.
	 */
	private XuetangApi apiService;

	@Inject
	public VerificationLoginPresenter(XuetangApi apiService) {
		this.apiService = apiService;
	}

	public void sendSmsCode(String mobile) {
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		// Only phone is added; put would replace a phone entry from the common parameters if one
		// existed.
		params.put("phone", mobile);

		String jsonParams = new Gson().toJson(params);

		// Encryption and signing use the same action name, and the signature is computed over the
		// post-encryption string that is actually sent.
		jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("sendSmsCode", jsonParams);
		String signature = ApiRequestHelper.getInstance().signVersion1("sendSmsCode", currentTimestamp, jsonParams);

		// Threading and loading handling are delegated to loadingTransformer. It receives the view
		// reference current at this call, which may be null.
		addSubscription(apiService.sendBaseRequest1("1.0", currentTimestamp, nonce, jsonParams, signature)
				.compose(RxTransformers.loadingTransformer(view))
				.subscribe(new Observer<BaseBean>() {
					@Override
					public void onCompleted() {
						// Success produces onNext then onCompleted, so onResult is followed by
						// showEmpty. A failure only triggers showContent, and the Throwable is not
						// passed to the view.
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
					public void onNext(BaseBean baseBean) {
						handleResult(baseBean);
					}

					public void handleResult(BaseBean base) {
						if (base != null && view != null) {
							view.onResult(base);
						}
					}
				}));
	}

	public void loginWithSmsCode(String mobile, String smsCode) {
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		// Device fields are looked up on each call. String.valueOf turns a missing onlyId or
		// deviceType into the four-letter text null rather than omitting the key.
		Map<String, Object> deviceInfo = BaseApplication.getInstance().getDeviceInfo();
		params.put("phone", mobile);
		params.put("code", smsCode);
		params.put("onlyId", String.valueOf(deviceInfo.get("onlyId")));
		params.put("deviceType", String.valueOf(deviceInfo.get("deviceType")));

		String jsonParams = new Gson().toJson(params);

		jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("smsCodeLogin", jsonParams);
		// This login uses signVersion5 with version 5.0. PasswordLoginPresenter sends the same
		// action as 1.0 with signVersion1 and no device fields. Version string and signing method
		// change together in every method here.
		String signature = ApiRequestHelper.getInstance().signVersion5("smsCodeLogin", currentTimestamp, jsonParams);

		addSubscription(apiService.fetchSmsCodeLogin("5.0", currentTimestamp, nonce, jsonParams, signature)
				.compose(RxTransformers.loadingTransformer(view))
				.subscribe(new Observer<UserLogin>() {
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
					public void onNext(UserLogin login) {
						handleUserLogin(login);
					}

					// A null login is dropped silently, and the view then sees only showEmpty.
					public void handleUserLogin(UserLogin login) {
						if (login != null && view != null) {
							view.onUserLogin(login);
						}
					}
				}));
	}

	/**
	 * Sends phone, code and the new password under action userPasswordReset, with version 1.0
	 * signing.
	 */
	public void resetPassword(String mobile, String verifyCode, String newPassword) {
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		params.put("phone", mobile);
		params.put("code", verifyCode);
		params.put("password", newPassword);

		String jsonParams = new Gson().toJson(params);

		jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("userPasswordReset", jsonParams);
		String signature = ApiRequestHelper.getInstance().signVersion1("userPasswordReset", currentTimestamp, jsonParams);

		addSubscription(apiService.fetchForgetPassword("1.0", currentTimestamp, nonce, jsonParams, signature)
				.compose(RxTransformers.loadingTransformer(view))
				.subscribe(new Observer<ForgetPassword>() {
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
					public void onNext(ForgetPassword password) {
						handlePasswordReset(password);
					}

					// ForgetPassword is handed to onPasswordResetResult, which takes a BaseBean,
					// so ForgetPassword has to be a BaseBean subtype for this to compile.
					public void handlePasswordReset(ForgetPassword password) {
						if (password != null && view != null) {
							view.onPasswordResetResult(password);
						}
					}
				}));

	}

	/**
	 * All five arguments go into the request as thirdPlatform, openId, avatar, nickName and sex,
	 * plus the same device fields as SMS login. Signing is version 3.0, against
	 * fetchUserLoginSecondary.
	 */
	public void loginWithThirdParty(String platform, String openId, String iconUrl, String nickname, String gender) {
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		Map<String, Object> deviceInfo = BaseApplication.getInstance().getDeviceInfo();
		params.put("thirdPlatform", platform);
		params.put("openId", openId);
		params.put("avatar", iconUrl);
		params.put("nickName", nickname);
		params.put("sex", gender);
		// As in loginWithSmsCode, an absent device entry is sent as the string null.
		params.put("onlyId", String.valueOf(deviceInfo.get("onlyId")));
		params.put("deviceType", String.valueOf(deviceInfo.get("deviceType")));

		String jsonParams = new Gson().toJson(params);

		jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("tLogin", jsonParams);
		String signature = ApiRequestHelper.getInstance().signVersion3("tLogin", currentTimestamp, jsonParams);

		addSubscription(apiService.fetchUserLoginSecondary("3.0", currentTimestamp, nonce, jsonParams, signature)
				.compose(RxTransformers.loadingTransformer(view))
				.subscribe(new Observer<UserLogin>() {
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
					public void onNext(UserLogin login) {
						handleUserLogin(login);
					}

					public void handleUserLogin(UserLogin login) {
						if (login != null && view != null) {
							view.onUserLogin(login);
						}
					}
				}));

	}

	/**
	 * Makes the same request as PasswordLoginPresenter.loginWithPassword, but routed through
	 * loadingTransformer instead of explicit schedulers and retryWhen.
	 */
	public void loginWithPassword(String account, String password) {
		String nonce = ApiRequestHelper.getInstance().nonce;
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		params.put("account", account);
		params.put("password", password);

		String jsonParams = new Gson().toJson(params);

		jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("login", jsonParams);
		String signature = ApiRequestHelper.getInstance().signVersion1("login", currentTimestamp, jsonParams);

		addSubscription(apiService.fetchUserLogin("1.0", currentTimestamp, nonce, jsonParams, signature)
				.compose(RxTransformers.loadingTransformer(view))
				.subscribe(new Observer<UserLogin>() {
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
					public void onNext(UserLogin login) {
						handleUserLogin(login);
					}

					public void handleUserLogin(UserLogin login) {
						if (login != null && view != null) {
							view.onUserLogin(login);
						}
					}
				}));

	}

	/**
	 * Unlike the other methods, this one composes networkTransformer, which takes no view. The
	 * callbacks still touch the view, so completion calls showEmpty here too.
	 */
	public void registerJPush(String regId, String cid) {
		String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
		String nonce = ApiRequestHelper.getInstance().nonce;

		HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
		params.put("regId", regId);
		// The cid argument is sent under the key userId.
		params.put("userId", cid);

		String jsonParams = new Gson().toJson(params);

		jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("jpushReg", jsonParams);
		String signature = ApiRequestHelper.getInstance().signVersion2("jpushReg", currentTimestamp, jsonParams);

		addSubscription(apiService.registerJPush("2.0", currentTimestamp, nonce, jsonParams, signature)
				.compose(RxTransformers.networkTransformer())
				.subscribe(new Observer<JPushRegister>() {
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
					public void onNext(JPushRegister jPushRegister) {
						handleJPushRegister(jPushRegister);
					}

					public void handleJPushRegister(JPushRegister register) {
						if (register != null && view != null) {
							view.onPushRegistered(register);
						}
					}
				}));

	}
}
