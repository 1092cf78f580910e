/*
 * Sends three signed backend requests for the cache screen and routes each result to the attached
 * view: the balance lookup, batch chapter consumption and auto-subscription creation. Each method
 * builds its request the same way. It takes the common parameters from ApiRequestHelper and adds
 * its own, serializes them to JSON with Gson, and encrypts the JSON when the service name requires
 * it. It then signs the JSON with the shared timestamp and nonce. Each call runs on the RxJava io
 * scheduler, delivers on the Android main thread, and is registered through addSubscription from
 * BasePresenter. The view field may be null, so every callback checks it before use.
 */
package com.selnovik.xuetang.allCache;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.read.UserAutoCreate;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

public class AllCachePresenter extends BasePresenter<AllCacheContract.View2> {

    /**
     * Retrofit service received through the constructor; all three requests go through it.
     */
    private XuetangApi apiService;

    @Inject
    public AllCachePresenter(XuetangApi xuetangApi) {
        this.apiService = xuetangApi;
    }

    /**
     * 获取书籍币余额、限免券余额
     * @param userId
     * @param bookId
     */
    public void loadUserCoinAndSaleLimit(String userId, String bookId) {
        // The nonce belongs to the ApiRequestHelper singleton and is the same one folded into
        // signVersion1, so the value sent and the value signed always match.
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The timestamp is read once and reused for both the signature and the request; reading it
        // twice could give two different millisecond values.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        // The signature computed below covers this exact string (or its encrypted form), so the
        // string must not be rebuilt between signing and sending.
        String paramsJson = new Gson().toJson(params);
        // The body is encrypted only when the cached global config lists userCoinAndSaleLimit with
        // isRequest() true; otherwise the plain JSON is returned. This service name must match the
        // one passed to signVersion1.
        paramsJson = ApiRequestHelper.getInstance().encryptIfNeeded("userCoinAndSaleLimit", paramsJson);
        // Signing comes after encryption, so when encryption applies the signature covers the
        // Base64 ciphertext, not the plain JSON.
        String sign = ApiRequestHelper.getInstance().signVersion1("userCoinAndSaleLimit", timestamp, paramsJson);

        // ApiRequestHelper.V1 is the same version constant that signVersion1 hashes; switching to
        // another signVersionN also requires the matching version argument here.
        addSubscription(apiService.fetchCoinAndSaleLimit(ApiRequestHelper.V1, timestamp, nonce, paramsJson, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCoinAndSaleLimit>() {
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
                    public void onNext(UserCoinAndSaleLimit userCoinAndSaleLimit) {
                        handleCoinAndSaleLimit(userCoinAndSaleLimit);
                    }

                    // A null result and a detached view are both ignored, so no view call happens
                    // after the screen is gone.
                    public void handleCoinAndSaleLimit(UserCoinAndSaleLimit userCoinAndSaleLimit) {
                        if (userCoinAndSaleLimit != null && view != null) {
                            view.showCoinAndSaleLimit(userCoinAndSaleLimit);
                        }
                    }
                }));
    }

    /**
     * 批量缓存
     * @param userId
     * @param bookId
     * @param chapterId
     * @param number
     */
    public void batchConsumeChapters(String userId, String bookId, String chapterId, String number) {
        // Same nonce, timestamp, encrypt and sign sequence as loadUserCoinAndSaleLimit, keyed on
        // the service name batchBookChapterConsume.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        // chapterId and number travel as strings exactly as given; no range or format check
        // happens here.
        params.put("chapterId", chapterId);
        params.put("number", number);
        String paramsJson = new Gson().toJson(params);
        // The service name used here and in the signature must stay identical, or the encryption
        // and signature decisions would refer to different services.
        paramsJson = ApiRequestHelper.getInstance().encryptIfNeeded("batchBookChapterConsume", paramsJson);
        String sign = ApiRequestHelper.getInstance().signVersion1("batchBookChapterConsume", timestamp, paramsJson);

        addSubscription(apiService.batchBookChapterConsume(ApiRequestHelper.V1, timestamp, nonce, paramsJson, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        handleBatchConsume(baseBean);
                    }

                    // The view receives the raw BaseBean only when both the result and the view
                    // are non-null.
                    public void handleBatchConsume(BaseBean baseBean) {
                        if (baseBean != null && view != null) {
                            view.showBatchConsume(baseBean);
                        }
                    }
                }));
    }

    /**
     * 创建自动订阅
     * @param userId
     * @param bookId
     */
    public void loadUserAutoCreate(String userId, String bookId) {
        // Same request pipeline as the other two methods, using the service name userAutoCreate
        // for encryption and signing.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String paramsJson = new Gson().toJson(params);
        paramsJson = ApiRequestHelper.getInstance().encryptIfNeeded("userAutoCreate", paramsJson);
        String sign = ApiRequestHelper.getInstance().signVersion1("userAutoCreate", timestamp, paramsJson);

        // The Retrofit method is named createUserAuto, but the service name used for encryption
        // and signing is userAutoCreate; keep these two paired when renaming either.
        addSubscription(apiService.createUserAuto(ApiRequestHelper.V1, timestamp, nonce, paramsJson, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAutoCreate>() {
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
                    public void onNext(UserAutoCreate userAutoCreate) {
                        handleAutoCreate(userAutoCreate);
                    }

                    // The view gets the UserAutoCreate result only when both the result and the
                    // view are non-null.
                    public void handleAutoCreate(UserAutoCreate userAutoCreate) {
                        if (userAutoCreate != null && view != null) {
                            view.showAutoCreate(userAutoCreate);
                        }
                    }
                }));
    }
}
