/*
 * Sends four signed API requests for a password-login screen (password login, SMS-code login,
 * sending an SMS code and push registration) and reports each reply to the attached view. Every
 * method follows the same pipeline. It reads the nonce and timestamp from ApiRequestHelper, merges
 * call-specific keys into the common parameters and serializes them with Gson. It then encrypts if
 * required for the named action and signs. Finally it subscribes on the IO scheduler with
 * retryWhen and delivers on the Android main thread. Each Subscription goes to addSubscription
 * from BasePresenter.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.main.JPushRegister;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

public class PasswordLoginPresenter extends BasePresenter<PasswordLoginContract.PasswordLoginView> {

    /**
     * Set once by the constructor; PasswordLoginPresenter_Factory supplies it from its XuetangApi
     * provider.
     */
    private XuetangApi apiService;

    @Inject
    public PasswordLoginPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loginWithPassword(String account, String password) {
        // The nonce is read from a field of the helper, while the timestamp comes from a method
        // call made now. Both are sent with the request, and only the timestamp is also passed to
        // the signing call.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // put overwrites any common parameter with the same key, so these two values take
        // precedence over entries from buildCommonParams.
        params.put("account", account);
        params.put("password", password);

        // HashMap order is unspecified, so field order in this JSON may differ from insertion
        // order. The signature is taken over the exact string produced from it, which is the one
        // sent.
        String jsonParams = new Gson().toJson(params);

        jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("login", jsonParams);
        // Signing follows encryption: signVersion1 receives the post-encryption string, which is
        // the same value passed to fetchUserLogin, under the same action name given to
        // encryptIfNeeded.
        String signature = ApiRequestHelper.getInstance().signVersion1("login", currentTimestamp, jsonParams);

        // The version argument is paired with the signing method (1.0 with signVersion1 here, 2.0
        // with signVersion2 in registerJPush). retryWhen sits before observeOn, so each
        // resubscription re-runs the request upstream and only final results are moved to the main
        // thread.
        addSubscription(apiService.fetchUserLogin("1.0", currentTimestamp, nonce, jsonParams, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLogin>() {
                    @Override
                    public void onCompleted() {
                        // On success Rx calls onNext before onCompleted, so the view receives
                        // onUserLogin first and showEmpty afterwards. The view field may be null,
                        // hence the check in every callback.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error arrives here only once the retryWhen notifier stops
                        // resubscribing. The view gets showContent alone, and the Throwable itself
                        // is not passed on.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(UserLogin login) {
                        handleUserLogin(login);
                    }

                    public void handleUserLogin(UserLogin login) {
                        // A null body is ignored, so the view then sees showEmpty without any
                        // login callback.
                        if (login != null && view != null) {
                            view.onUserLogin(login);
                        }
                    }
                }));

    }

    /**
     * Uses the same pipeline as loginWithPassword, with action smsCodeLogin and keys phone and
     * code. Unlike VerificationLoginPresenter.loginWithSmsCode, it sends no device fields and uses
     * version 1.0 signing.
     */
    public void loginWithSmsCode(String mobile, String smsCode) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("phone", mobile);
        params.put("code", smsCode);

        String jsonParams = new Gson().toJson(params);

        jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("smsCodeLogin", jsonParams);
        String signature = ApiRequestHelper.getInstance().signVersion1("smsCodeLogin", currentTimestamp, jsonParams);

        addSubscription(apiService.fetchSmsCodeLogin("1.0", currentTimestamp, nonce, jsonParams, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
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
     * Only the phone key is added; the reply is a plain BaseBean delivered through view.onResult,
     * with no login data.
     */
    public void sendSmsCode(String mobile) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("phone", mobile);

        String jsonParams = new Gson().toJson(params);

        jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("sendSmsCode", jsonParams);
        String signature = ApiRequestHelper.getInstance().signVersion1("sendSmsCode", currentTimestamp, jsonParams);

        addSubscription(apiService.sendBaseRequest1("1.0", currentTimestamp, nonce, jsonParams, signature)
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

    /**
     * The cid argument is sent under the key userId. This call uses version 2.0 with signVersion2,
     * unlike the other three methods.
     */
    public void registerJPush(String regId, String cid) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("regId", regId);
        params.put("userId", cid);

        String jsonParams = new Gson().toJson(params);

        jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("jpushReg", jsonParams);
        String signature = ApiRequestHelper.getInstance().signVersion2("jpushReg", currentTimestamp, jsonParams);

        addSubscription(apiService.registerJPush("2.0", currentTimestamp, nonce, jsonParams, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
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
                        // Only a non-null registration reaches onPushRegistered; completion still
                        // calls showEmpty.
                        if (register != null && view != null) {
                            view.onPushRegistered(register);
                        }
                    }
                }));

    }

}
