/*
 * Issues the two requests of the password reset screen: resetting a password with phone, code and
 * new password, and asking for an SMS code for a phone. Each builds its payload from the common
 * parameters plus its fields, serializes it with Gson, passes it through encryptIfNeeded and signs
 * it with signVersion1 under the endpoint name and one timestamp. Calls run on the io scheduler
 * and deliver results on the main thread, and every handler checks that the view is still
 * attached.
 */
package com.selnovik.xuetang.forgetPassword;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

/**
 * 类描述:找回密码请求逻辑
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordView> {

    /**
     * Injected API client; both requests go through it.
     */
    private XuetangApi apiService;

    @Inject
    public ForgetPasswordPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void resetPassword(String phone, String code, String password) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The same timestamp is signed and sent, so the signature and the sent value agree.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> commonParamsMap = ApiRequestHelper.getInstance().buildCommonParams();
        commonParamsMap.put("phone", phone);
        commonParamsMap.put("code", code);
        // phone, code and password are the fields the userPasswordReset payload carries alongside
        // the common parameters.
        commonParamsMap.put("password", password);
        String attributeString = ApiRequestHelper.getInstance().encryptIfNeeded("userPasswordReset", new Gson().toJson(commonParamsMap));
        String signature = ApiRequestHelper.getInstance().signVersion1("userPasswordReset", timestamp, attributeString);

        // A successful response reaches onNext and then onCompleted; a failure left after
        // RetryWithDelay reaches only onError, which lets the screen clear its loading state.
        addSubscription(apiService.fetchForgetPassword("1.0", timestamp, nonce, attributeString, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetPassword>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(ForgetPassword bean) {
                        onPasswordReset(bean);
                    }

                    // Forwards a non-null response to onResetResult only while a view is attached.
                    private void onPasswordReset(ForgetPassword bean) {
                        if (bean != null && view != null) {
                            view.onResetResult(bean);
                        }
                    }

                }));

    }

    /**
     * Sends only the phone number beyond the common parameters, under the name sendSmsCode,
     * through the generic sendBaseRequest1 call that returns a BaseBean.
     */
    public void sendSmsCode(String phone) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParamsMap = ApiRequestHelper.getInstance().buildCommonParams();
        commonParamsMap.put("phone", phone);
        String attributeString = ApiRequestHelper.getInstance().encryptIfNeeded("sendSmsCode", new Gson().toJson(commonParamsMap));
        String signature = ApiRequestHelper.getInstance().signVersion1("sendSmsCode", timestamp, attributeString);

        addSubscription(apiService.sendBaseRequest1("1.0", timestamp, nonce, attributeString, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        onSmsSent(bean);
                    }

                    private void onSmsSent(BaseBean bean) {
                        if (bean != null && view != null) {
                            // The SMS response goes to onResetError, which shows a message only
                            // for a status other than 200.
                            view.onResetError(bean);
                        }
                    }

                }));
    }
}
