/*
 * Runs the sign screen's four server requests and hands their results to the attached view. Each
 * load method builds common params from ApiRequestHelper, adds its own key, serialises the params
 * with Gson and passes the JSON through encryptIfNeeded under a method name. It then signs that
 * output with the same timestamp and calls the matching XuetangApi method. Requests run on the io
 * scheduler, are retried through RetryWithDelay and deliver callbacks on the Android main thread.
 * Each subscription is handed to addSubscription from BasePresenter.
 */
package com.selnovik.xuetang.sign;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookShelf.UserSign;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import rx.schedulers.Schedulers;

public class SignPresenter extends BasePresenter<SignContract.View2> {

    private XuetangApi apiService;

    @Inject
    public SignPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadSignInfo(String userId) {
        // The timestamp is read once, so the signed value and the value sent as an argument are
        // the same string.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // nonce is read as a field rather than generated here, so it is whatever ApiRequestHelper
        // holds at this moment.
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // "" + userId turns a null userId into the text "null", so the key always carries a
        // string.
        params.put("userId", "" + userId);
        // The signature is computed over data after encryptIfNeeded, so encryption must come
        // first. Both steps use the same method name, "userSignInfo".
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userSignInfo", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion2("userSignInfo", timestamp, data);
        // The "2.0" argument goes with signVersion2. retryWhen resubscribes based on what
        // RetryWithDelay emits for each error, so onError reaches the view only after that object
        // stops retrying.
        addSubscription(apiService.fetchUserSignInfo("2.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000)) // 重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSignInfo>() {

                    // When the request emits a result, onNext runs before onCompleted, so
                    // showSignInfo is followed by view.showEmpty().
                    @Override
                    public void onNext(UserSignInfo result) {
                        handleSignInfo(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the view is only told to showContent; the Throwable is
                        // not passed on.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    public void handleSignInfo(UserSignInfo data) {
                        // view is checked because it may be null when the response arrives. Null
                        // data is dropped with no view call.
                        if (data != null && view != null) {
                            view.showSignInfo(data);
                        }
                    }
                }));
    }

    public void loadSign(String userId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Unlike loadSignInfo, userId is stored as given, so a null userId becomes a null map
        // value rather than "null".
        params.put("userId", userId);
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userSign", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion2("userSign", timestamp, data);
        addSubscription(apiService.fetchUserSign("2.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000)) // 重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSign>() {

                    @Override
                    public void onNext(UserSign result) {
                        handleSign(result);
                    }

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

                    public void handleSign(UserSign data) {
                        if (data != null && view != null) {
                            view.showSign(data);
                        }
                    }
                }));
    }

    public void loadSignRule() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Only the common params are sent; no request-specific key is added.
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userSignRule", new Gson().toJson(params));
        // This request pairs signVersion1 with the "1.0" argument, while the other three pair
        // signVersion2 with "2.0". The version and signature must change together.
        String sign = ApiRequestHelper.getInstance().signVersion1("userSignRule", timestamp, data);
        addSubscription(apiService.fetchUserSignRule("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000)) // 重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSignRule>() {

                    @Override
                    public void onNext(UserSignRule result) {
                        handleSignRule(result);
                    }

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

                    public void handleSignRule(UserSignRule data) {
                        if (data != null && view != null) {
                            view.showSignRule(data);
                        }
                    }
                }));
    }

    public void loadRecommend(String sex) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // sex is already a String, so String.valueOf only changes null: a null sex becomes "null",
        // while "1" stays "1".
        params.put("sex", String.valueOf(sex));

        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userSignRecommend", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion2("userSignRecommend", timestamp, data);
        addSubscription(apiService.fetchUserSignRecommend("2.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000)) // 重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserSignRecommend>>() {

                    @Override
                    public void onNext(List<UserSignRecommend> result) {
                        handleRecommend(result);
                    }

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

                    public void handleRecommend(List<UserSignRecommend> data) {
                        // An empty list still reaches showRecommend; only a null list is skipped.
                        if (data != null && view != null) {
                            view.showRecommend(data);
                        }
                    }
                }));
    }
}
