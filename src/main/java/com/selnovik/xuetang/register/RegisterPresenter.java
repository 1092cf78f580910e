/*
 * Sends the three network requests behind the register screen: SMS code login, sending an SMS
 * code, and push id registration. Each method builds the common parameters, adds its own fields,
 * serializes them to JSON with Gson, passes them through encryptIfNeeded and signs them with the
 * timestamp that is also sent. Every call runs on the io scheduler, is retried through
 * RetryWithDelay, and is delivered on the main thread. Callbacks are skipped when no view is
 * attached, and each subscription is handed to addSubscription.
 */
package com.selnovik.xuetang.register;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.JPushRegister;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

    private XuetangApi apiService;

    @Inject
    public RegisterPresenter(XuetangApi xuetangApi) {
        this.apiService = xuetangApi;
    }


    /**
     * Logs in with a phone number and SMS code under action "smsCodeLogin", using version "2.0"
     * and signVersion2. A UserLogin result goes to onLoginSuccess, and a final failure goes to
     * showContent.
     */
    public void loginBySmsCode(String phoneNumber, String code) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The timestamp is computed once and reused for the signature and the request, so both
        // carry the same value.
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> requestParams = ApiRequestHelper.getInstance().buildCommonParams();
        requestParams.put("phone", phoneNumber);
        requestParams.put("code", code);

        // The action name given to encryptIfNeeded and to the signer must be the same for one
        // request.
        String encodeParamStr = ApiRequestHelper.getInstance().encryptIfNeeded(
                "smsCodeLogin", new Gson().toJson(requestParams));

        String signature = ApiRequestHelper.getInstance().signVersion2("smsCodeLogin",
                currentTimestamp, encodeParamStr);

        // retryWhen sits between subscribeOn and observeOn, so failed attempts are resubscribed on
        // the io side. Only an error that RetryWithDelay stops retrying reaches onError.
        addSubscription(apiService.fetchSmsLogin("2.0", currentTimestamp, nonce,
                encodeParamStr, signature)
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
                            // The error itself is not inspected; the view only clears its loading
                            // state and checks the network.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLogin((UserLogin) o);
                    }

                    public void handleLogin(UserLogin userLogin) {
                        // A null response or a detached view drops the result without any view
                        // callback.
                        if (userLogin != null) {
                            if (view != null) {
                                view.onLoginSuccess(userLogin);
                            }
                        }
                    }
                }));
    }

    /**
     * Requests an SMS code under "sendSmsCode". It uses version "1.0" with signVersion1, unlike
     * the "2.0" and signVersion2 pair of the other two methods. The BaseBean result goes to
     * onBaseResult.
     */
    public void sendVerificationCode(String phoneNumber) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> requestParams = ApiRequestHelper.getInstance().buildCommonParams();
        requestParams.put("phone", phoneNumber);
        String encodeParamStr = ApiRequestHelper.getInstance().encryptIfNeeded(
                "sendSmsCode", new Gson().toJson(requestParams));
        String signature = ApiRequestHelper.getInstance().signVersion1("sendSmsCode",
                currentTimestamp, encodeParamStr);
        addSubscription(apiService.sendBaseRequest1("1.0", currentTimestamp, nonce,
                encodeParamStr, signature)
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
                            // This also clears the register button's loading state, because
                            // showContent always does.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseBean((BaseBean) o);
                    }

                    public void handleBaseBean(BaseBean baseBean) {
                        if (baseBean != null) {
                            if (view != null) {
                                view.onBaseResult(baseBean);
                            }
                        }
                    }
                }));
    }


    /**
     * Registers a push registration id for a user under "jpushReg", using version "2.0" and
     * signVersion2. The activity passes "0" as userId when nobody is logged in. The result goes to
     * onJPushRegistered.
     */
    public void registerJPush(String regId, String userId){
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> requestParams = ApiRequestHelper.getInstance().buildCommonParams();
        requestParams.put("regId", regId);
        requestParams.put("userId", userId);
        String encodeParamStr = ApiRequestHelper.getInstance().encryptIfNeeded("jpushReg", new Gson().toJson(requestParams));
        String signature = ApiRequestHelper.getInstance().signVersion2("jpushReg", currentTimestamp, encodeParamStr);
        addSubscription(apiService.registerJPush("2.0", currentTimestamp, nonce, encodeParamStr, signature)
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
                    public void onNext(Object o) {
                        handleJPushRegister((JPushRegister) o);
                    }

                    public void handleJPushRegister(JPushRegister jPushRegister) {
                        // A null response or a detached view drops the result.
                        if (jPushRegister != null) {
                            if (view != null) {
                                view.onJPushRegistered(jPushRegister);
                            }
                        }
                    }
                }));
    }

}
