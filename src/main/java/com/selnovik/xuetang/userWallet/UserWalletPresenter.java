/*
 * Loads the user's wallet and claims a channel promotion grant over XuetangApi, then delivers the
 * results to the attached view. Each load builds the common params plus userId, JSON-encodes them,
 * and passes them through ApiRequestHelper's encryption and signing for that endpoint. It
 * subscribes on the IO scheduler with retries and observes on the main thread. A success calls the
 * view's show method and then showEmpty from onCompleted, and a failure calls showContent.
 * Subscriptions are registered through addSubscription, and each callback checks the view for null
 * first.
 */
package com.selnovik.xuetang.userWallet;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserWalletPresenter extends BasePresenter<UserWalletContract.View2> {
    private XuetangApi api;

    @Inject
    public UserWalletPresenter(XuetangApi api) {
        this.api = api;
    }

    public void loadUserWallet(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The timestamp is taken fresh per call and goes into both the signature and the request,
        // so the two must use the same value.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> values = ApiRequestHelper.getInstance().buildCommonParams();
        values.put("userId", userId);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("userWallet", new Gson().toJson(values));
        // The wallet endpoint pairs signVersion3 with request version "3.0", while channelGive
        // pairs signVersion2 with "2.0". Each pair must change together.
        String sign = ApiRequestHelper.getInstance().signVersion3("userWallet", timestamp, encrypted);
        addSubscription(api.fetchUserWallet("3.0", timestamp, nonce, encrypted, sign)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3, 3000))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UserWallet>() {
            @Override
            public void onCompleted() {
                // In RxJava 1, onCompleted follows onNext on success, so the view gets
                // showUserWallet and then showEmpty. After an error it gets only showContent.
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
            public void onNext(UserWallet userWallet) {
                handleUserWallet(userWallet);
            }

            public void handleUserWallet(UserWallet userWallet) {
                // A null body is dropped here, and showEmpty still stops the spinner.
                if (userWallet != null && view != null) {
                    view.showUserWallet(userWallet);
                }
            }
        }));
    }

    public void loadChannelGive(String userId) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> values = ApiRequestHelper.getInstance().buildCommonParams();
        values.put("userId", userId);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("channelGive", new Gson().toJson(values));
        // The same pipeline as loadUserWallet, with "channelGive" as the key for encryption and
        // signing.
        String sign = ApiRequestHelper.getInstance().signVersion2("channelGive", timestamp, encrypted);
        addSubscription(api.fetchChannelGive("2.0", timestamp, nonce, encrypted, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelGive>() {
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
                    public void onNext(ChannelGive ChannelGive) {
                        handleChannelGive(ChannelGive);
                    }

                    public void handleChannelGive(ChannelGive ChannelGive) {
                        if (ChannelGive != null && view != null) {
                            // Success and error codes are both passed on, and the view branches on
                            // status 200 or 302.
                            view.showChannelGive(ChannelGive);
                        }
                    }
                }));
    }
}
