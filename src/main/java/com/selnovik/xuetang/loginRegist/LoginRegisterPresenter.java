/*
 * Sends the login and registration requests and routes their replies to the attached view. Every
 * public method runs the same steps. It takes the helper's nonce and a fresh timestamp and adds
 * its own fields to the common parameter map. It turns that map into JSON with Gson and runs it
 * through encryptIfNeeded under an action name. It signs the result with the signing version that
 * matches the version string passed to the API. The request runs on the IO scheduler through
 * RetryWithDelay(3, 3000), and results arrive on the Android main thread. Completion calls
 * showEmpty, an error calls showContent, and a non-null result goes to one view callback.
 */
package com.selnovik.xuetang.loginRegist;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.JPushRegister;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;

public class LoginRegisterPresenter extends BasePresenter<LoginRegisterContract.LoginRegisterView> {

    /**
     * Set once by the injected constructor and used for every request below.
     */
    private XuetangApi apiService;

    @Inject
    public LoginRegisterPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 使用手机密码登录
     */
    public void loginWithPassword(String phone, String pwd) {
        // The nonce is read from the helper's field while the timestamp is computed now; both
        // travel with the request, and the timestamp also feeds the signature.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("account", phone);
        commonParams.put("password", pwd);
        // The same action name, here "login", must be used for encryption and signing; the whole
        // map, common parameters included, is what gets encrypted and signed.
        String param = ApiRequestHelper.getInstance().encryptIfNeeded("login", new Gson().toJson(commonParams));
        String signature = ApiRequestHelper.getInstance().signVersion1("login", timestamp, param);

        // Version "1.0" is paired with signVersion1 above; the endpoint version and the signing
        // call change together in each method.
        addSubscription(apiService.fetchUserLogin("1.0", timestamp, nonce, param, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        // view is null once the presenter is detached, so each callback checks it;
                        // showEmpty runs on completion even when onNext dropped a null result.
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only showContent reaches the view on failure; the throwable itself is
                        // not passed on.
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserLogin result) {
                        handleLogin(result);
                    }

                    // A null result is dropped, leaving the view with only the completion
                    // callback.
                    public void handleLogin(UserLogin result) {
                        if (null != result) {
                            if (null != view) {
                                view.showUserLogin(result);
                            }
                        }
                    }
                }));
    }

    /**
     * 判断手机号是否被注册过
     */
    public void checkPhoneRegistered(String phone) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // Only the phone number is added to the common parameters; the reply goes to
        // showRegisterCheck.
        commonParams.put("phone", phone);
        String param = ApiRequestHelper.getInstance().encryptIfNeeded("userPhoneIsRegister", new Gson().toJson(commonParams));
        String signature = ApiRequestHelper.getInstance().signVersion1("userPhoneIsRegister", timestamp, param);

        // Same "1.0" and signVersion1 pairing as password login, sent to the registerLogin
        // endpoint.
        addSubscription(apiService.registerLogin("1.0", timestamp, nonce, param, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginRegister>() {
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(LoginRegister result) {
                        handleRegisterCheck(result);
                    }

                    public void handleRegisterCheck(LoginRegister result) {
                        if (null != result) {
                            if (null != view) {
                                view.showRegisterCheck(result);
                            }
                        }
                    }
                }));
    }

    /**
     * 第三方登录
     */
    public void loginWithThirdParty(String platformName, String unionId, String pic, String username, String sex) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // The head params from BaseApplication supply the device fields added below.
        Map<String, Object> headParams = BaseApplication.getInstance().getHeadParams();
        commonParams.put("thirdPlatform", platformName);
        commonParams.put("openId", unionId);
        commonParams.put("avatar", pic);
        commonParams.put("nickName", username);
        commonParams.put("sex", sex);
        // String.valueOf turns a missing key into the text "null" rather than leaving the field
        // out.
        commonParams.put("onlyId", String.valueOf(headParams.get("onlyId")));
        commonParams.put("deviceType", String.valueOf(headParams.get("deviceType")));
        String param = ApiRequestHelper.getInstance().encryptIfNeeded("tLogin", new Gson().toJson(commonParams));
        // Third-party login uses action "tLogin" with signVersion2, matching the "2.0" version
        // string below.
        String signature = ApiRequestHelper.getInstance().signVersion2("tLogin", timestamp, param);

        addSubscription(apiService.fetchUserLoginSecondary("2.0", timestamp, nonce, param, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserLogin result) {
                        // Third-party results go to showUserLogin, the same callback as password
                        // login.
                        handleLogin(result);
                    }

                    public void handleLogin(UserLogin result) {
                        if (null != result) {
                            if (null != view) {
                                view.showUserLogin(result);
                            }
                        }
                    }
                }));
    }

    /**
     * 推送注册
     */
    public void registerJPush(String regId, String userId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // Both ids are sent as given; the registration fragment passes "0" as userId when no login
        // is stored.
        commonParams.put("regId", regId);
        commonParams.put("userId", userId);
        String param = ApiRequestHelper.getInstance().encryptIfNeeded("jpushReg", new Gson().toJson(commonParams));
        String signature = ApiRequestHelper.getInstance().signVersion2("jpushReg", timestamp, param);

        addSubscription(apiService.registerJPush("2.0", timestamp, nonce, param, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JPushRegister>() {
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(JPushRegister result) {
                        // Non-null push registration replies go to showJPushResult.
                        handleJPushResult(result);
                    }

                    public void handleJPushResult(JPushRegister result) {
                        if (null != result) {
                            if (null != view) {
                                view.showJPushResult(result);
                            }
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("phone", phone);
        // Action "sendSmsCode" with signVersion1 matches the "1.0" version on sendBaseRequest1.
        String param = ApiRequestHelper.getInstance().encryptIfNeeded("sendSmsCode", new Gson().toJson(commonParams));
        String signature = ApiRequestHelper.getInstance().signVersion1("sendSmsCode", timestamp, param);

        addSubscription(apiService.sendBaseRequest1("1.0", timestamp, nonce, param, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        // The reply is a plain BaseBean; the view decides from its status whether
                        // to show the message.
                        handleResult(result);
                    }

                    public void handleResult(BaseBean result) {
                        if (null != result) {
                            if (null != view) {
                                view.showResult(result);
                            }
                        }
                    }
                }));
    }

    /**
     * 使用短信验证码登录
     */
    public void loginWithSmsCode(String phone, String smsCode, String pwd) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // SMS-code login sends the same onlyId and deviceType fields as third-party login, with
        // the same "null" text for a missing key.
        Map<String, Object> headParams = BaseApplication.getInstance().getHeadParams();
        commonParams.put("phone", phone);
        commonParams.put("code", smsCode);
        commonParams.put("password", pwd);
        commonParams.put("onlyId", String.valueOf(headParams.get("onlyId")));
        commonParams.put("deviceType", String.valueOf(headParams.get("deviceType")));
        String param = ApiRequestHelper.getInstance().encryptIfNeeded("smsCodeLogin", new Gson().toJson(commonParams));
        // This is the only method using signVersion4, matched by version "4.0" on smsCodeLogin.
        String signature = ApiRequestHelper.getInstance().signVersion4("smsCodeLogin", timestamp, param);

        addSubscription(apiService.smsCodeLogin("4.0", timestamp, nonce, param, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserLogin result) {
                        handleLogin(result);
                    }

                    public void handleLogin(UserLogin result) {
                        if (null != result) {
                            if (null != view) {
                                // Unlike the other login paths, a non-null result goes to
                                // onLoginSuccess, which the register screen uses to store the user
                                // and close.
                                view.onLoginSuccess(result);
                            }
                        }
                    }
                }));
    }
}
