/*
 * Performs a visitor login request for a device id and reports the result to an attached view.
 * login builds signed, possibly encrypted parameters through ApiRequestHelper. It calls the API
 * off the main thread and delivers callbacks on the main thread, checking before each one that a
 * view is still attached.
 */
package com.selnovik.xuetang.visitorLogin;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Login presenter
 */
public class VisitorLoginPresenter extends BasePresenter<VisitorLoginContract.View2> {
    private XuetangApi apiService;

    @Inject
    public VisitorLoginPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void login(String deviceId) {
        // The same timestamp is sent with the request and fed into the signature, so both refer to
        // one moment.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> paramsMap = ApiRequestHelper.getInstance().buildCommonParams();
        paramsMap.put("guid", deviceId);

        // Common parameters plus guid are serialised to JSON, then passed with the method name to
        // encryptIfNeeded; the signature below is computed over that result, not the plain JSON.
        String req1 = ApiRequestHelper.getInstance().encryptIfNeeded("visitorLogin", new Gson().toJson(paramsMap));
        String signValue = ApiRequestHelper.getInstance().signVersion1("visitorLogin", timestamp, req1);

        // The subscription goes through addSubscription on the base presenter; the request runs on
        // the io scheduler and callbacks arrive on the main thread.
        addSubscription(apiService.visitorLogin("1.0", timestamp, nonce, req1, signValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VisitorLogin>() {
                    @Override
                    public void onCompleted() {
                        // On completion the view is switched to its empty state; on error it is
                        // switched to content, and no error detail is passed on.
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
                    public void onNext(VisitorLogin visitorLogin) {
                        deliverLogin(visitorLogin);
                    }

                    private void deliverLogin(VisitorLogin response) {
                        // A null response is dropped silently, and nothing is delivered once the
                        // view is null.
                        if (response != null && view != null) {
                            view.onLoginSuccess(response);
                        }
                    }
                }));
    }
}
