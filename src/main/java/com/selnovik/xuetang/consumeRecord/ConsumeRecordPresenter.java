/*
 * Loads a user's consumption records and per-book consumption details from the XuetangApi service
 * and pushes them to the attached view. Both load methods follow the same order. They take a
 * timestamp and nonce, add the request fields to the common parameter map and serialize it to
 * JSON. They pass that JSON through encryptIfNeeded with the API name, sign the result with the
 * same timestamp, and call the endpoint with version "2.0". The request runs on the IO scheduler
 * with retries from RetryWithDelay(3, 3000), and results arrive on the Android main thread, where
 * each callback checks the view for null before using it.
 */
package com.selnovik.xuetang.consumeRecord;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ConsumeRecordPresenter extends BasePresenter<ConsumeRecordContract.ConsumeRecordView> {

    /**
     * Set once through the constructor; both load methods build their request observables from it.
     */
    private XuetangApi apiService;

    @Inject
    public ConsumeRecordPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * userId goes through String.valueOf, so a null id is sent as the text "null". page and limit
     * become decimal strings, so page 2 and limit 20 give "2" and "20".
     */
    public void loadConsumeRecords(String userId, int page, int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> paramsMap = ApiRequestHelper.getInstance().buildCommonParams();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("limit", String.valueOf(limit));
        String api = "userConsumeLogList";
        // The params are serialized with fastjson here. The API name "userConsumeLogList" is
        // passed so the helper can decide per endpoint whether to encrypt.
        String encryptData = ApiRequestHelper.getInstance().encryptIfNeeded(api, JSON.toJSONString(paramsMap));
        // Signing comes after encryption because the signature covers encryptData. It reuses the
        // timestamp taken at the start, so the timestamp sent with the request matches the one
        // that was signed.
        String sign = ApiRequestHelper.getInstance().signVersion2(api, timestamp, encryptData);

        // addSubscription hands the subscription to BasePresenter. With subscribeOn, retryWhen and
        // observeOn in this order, the network call and its retries run off the main thread and
        // only the callbacks reach the UI thread.
        addSubscription(apiService.fetchConsumeRecords("2.0", timestamp, nonce, encryptData, sign)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 3000))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object list) {
                                handleDetails((List<ConsumeRecord>) list);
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

                            // A null list is ignored, so showRecords only ever receives a non-null
                            // list.
                            public void handleDetails(List<ConsumeRecord> consumeRecords) {
                                if (consumeRecords != null) {
                                    if (view != null) {
                                        view.showRecords(consumeRecords);
                                    }
                                }
                            }
                        })
        );
    }

    /**
     * Follows the same flow as loadConsumeRecords, adding bookId to the request and using the
     * detail endpoint and showDetails instead.
     */
    public void loadConsumeDetails(String userId, int bookId, int page, int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> paramsMap = ApiRequestHelper.getInstance().buildCommonParams();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("bookId", String.valueOf(bookId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("limit", String.valueOf(limit));
        String api = "userConsumeLogDetail";
        // Unlike the record list, this request is serialized with Gson. The API name used for both
        // encryption and signing is "userConsumeLogDetail".
        String encryptData = ApiRequestHelper.getInstance().encryptIfNeeded(api, new Gson().toJson(paramsMap));
        String sign = ApiRequestHelper.getInstance().signVersion2(api, timestamp, encryptData);
        addSubscription(apiService.fetchConsumeRecordDetails("2.0", timestamp, nonce, encryptData, sign)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 3000))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object list) {
                                handleDetails((List<ConsumeRecordDetail>) list);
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

                            public void handleDetails(List<ConsumeRecordDetail> consumeRecordDetails) {
                                if (consumeRecordDetails != null) {
                                    if (view != null) {
                                        view.showDetails(consumeRecordDetails);
                                    }
                                }
                            }
                        })
        );
    }

}
