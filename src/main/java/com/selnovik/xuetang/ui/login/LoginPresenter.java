/*
 * Sends the login-related requests: SMS code, SMS login, phone binding and QQ/WeChat login. Each
 * method builds the same request: common parameters from ApiManager plus its own fields,
 * serialized to JSON with fastjson and signed with a method name and the token. The request then
 * goes out through a MobileApi call on AppRetrofit with version "1.0". Results flow through an
 * RxJava 1 Observer to the attached LoginContract.View, and each subscription is handed to
 * addSubscription.
 */
package com.selnovik.xuetang.ui.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.rxbus.RxSchedulers;

import java.util.HashMap;

import rx.Observer;
import rx.Subscription;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View> {

    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone) {
        // The token is read once and used both in the signature and in the request, so the two
        // always match.
        String appid = ApiManager.getInstance().appId;
        String token = ApiManager.getInstance().getToken();
        // Fields are added to the map that getCommonParams returns, so the body carries the common
        // parameters and the number together.
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("phone", phone);
        String jsonString = JSON.toJSONString(params);
        // The signature covers "sendSmsCode", the token and the exact JSON string that is sent;
        // rebuilding jsonString after this line would make the body differ from what was signed.
        String sign = ApiManager.getInstance().getSign("sendSmsCode", token, jsonString);
        Subscription subscribe = AppRetrofit.getInstance().create(MobileApi.class)
                .sendSmsCode("1.0", token, appid, jsonString, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, never both, so
                        // hideError runs only after a successful reply.
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed code request reports onPageTurnEnd, which InputCodeUI uses to
                        // unlock its resend button; the other three requests report onRequestError
                        // instead.
                        if (view != null) {
                            view.showError();
                            view.onPageTurnEnd();
                        }
                    }

                    @Override
                    public void onNext(BaseBean t) {
                        deliver(t);
                    }

                    public void deliver(BaseBean bean) {
                        // A null body or a detached view drops the result; any non-null body is
                        // passed on whatever its status, so the view checks the status itself.
                        if (view != null && bean != null) {
                            view.onSendCodeSuccess(bean);
                        }
                    }
                });

        // Tracked with the presenter's other subscriptions through RxPresenter.
        addSubscription(subscribe);

    }

    public void smsLogin(String phone, String code) {
        String appid = ApiManager.getInstance().appId;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        String jsonString = JSON.toJSONString(params);
        // Signed under "smsCodeLogin", a name that differs from this method's.
        String sign = ApiManager.getInstance().getSign("smsCodeLogin", token, jsonString);
        Subscription subscribe = AppRetrofit.getInstance().create(MobileApi.class)
                .smsCodeLogin("1.0", token, appid, jsonString, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                            // Screens that need to close a loading dialog on failure do it here or
                            // in showError.
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onNext(UserLogin t) {
                        deliver(t);
                    }

                    public void deliver(UserLogin bean) {
                        if (view != null && bean != null) {
                            // Reaches onLoginSuccess even when the status reports a failed login.
                            view.onLoginSuccess(bean);
                        }
                    }
                });

        addSubscription(subscribe);

    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String phone, String code) {
        String appid = ApiManager.getInstance().appId;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("phone", phone);
        params.put("code", code);
        String jsonString = JSON.toJSONString(params);
        // Signed under "userBindPhone"; InputCodeUI calls this only while UserLogin.hasLogin() is
        // true.
        String sign = ApiManager.getInstance().getSign("userBindPhone", token, jsonString);
        Subscription subscribe = AppRetrofit.getInstance().create(MobileApi.class)
                .bindPhone("1.0", token, appid, jsonString, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onNext(BaseBean t) {
                        deliver(t);
                    }

                    public void deliver(BaseBean bean) {
                        if (view != null && bean != null) {
                            // Bind results go to onBindSuccess, not onLoginSuccess, so the view
                            // can update the stored login instead of replacing it.
                            view.onBindSuccess(bean);
                        }
                    }
                });

        addSubscription(subscribe);

    }

    /**
     * QQ、微信登录
     */
    public void thirdLogin(String type, String openId, String unionId, String headimgUrl, String nickName,
                           String sex, String readTaste, String categoryIds, String address, String city) {
        // Each of the ten strings is stored under its own key; LoginUI passes "WECHAT" or "QQ" as
        // the type and an empty address.
        String appid = ApiManager.getInstance().appId;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("thirdPlatform", type);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("avatar", headimgUrl);
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("readTaste", readTaste);
        params.put("categoryIds", categoryIds);
        params.put("address", address);
        params.put("city", city);
        String jsonString = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("thirdLogin", token, jsonString);
        Subscription subscribe = AppRetrofit.getInstance().create(MobileApi.class)
                .thirdLogin("1.0", token, appid, jsonString, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onNext(UserLogin t) {
                        deliver(t);
                    }

                    public void deliver(UserLogin bean) {
                        if (view != null && bean != null) {
                            // SMS login and third-party login both report through onLoginSuccess,
                            // so one handler in each screen serves either flow.
                            view.onLoginSuccess(bean);
                        }
                    }
                });

        addSubscription(subscribe);
    }

}
