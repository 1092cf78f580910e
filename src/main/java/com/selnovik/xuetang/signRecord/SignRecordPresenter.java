/*
 * Loads one page of records and reports the outcome to whatever view is attached. loadSignRecords
 * builds common parameters plus user, page and limit, serializes them to JSON, passes them through
 * encryptIfNeeded and signs the result. It then subscribes to the API call with work on the IO
 * scheduler, retries through RetryWithDelay, and delivers callbacks on the Android main thread.
 * Each callback checks for a null view, so results arriving after the view is gone are dropped.
 */
package com.selnovik.xuetang.signRecord;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import rx.schedulers.Schedulers;

public class SignRecordPresenter extends BasePresenter<SignRecordContract.SignRecordView> {
    private XuetangApi apiService;

    @Inject
    public SignRecordPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    // 获取签到记录
    public void loadSignRecords(int userId, int pageNum, int pageSize) {
        // Timestamp and nonce are read once so the same values go both into the signature and into
        // the request.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Numbers are sent as strings, keyed "page" and "limit" for the server.
        params.put("userId", userId + "");
        params.put("page", pageNum + "");
        params.put("limit", pageSize + "");

        String body = ApiRequestHelper.getInstance().encryptIfNeeded("userSignLogList", new Gson().toJson(params));
        // The signature covers the body after encryptIfNeeded, so it has to be computed after that
        // step.
        String sign = ApiRequestHelper.getInstance().signVersion2("userSignLogList", timestamp, body);

        // Errors reach onError only after RetryWithDelay gives up, and observeOn makes every
        // callback below run on the main thread.
        addSubscription(apiService.fetchSignRecords("2.0", timestamp, nonce, body, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // A successful request completes after onNext, so showEmpty also runs
                        // after every successful load.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The activity uses this error callback to roll back its page counter.
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object t) {
                        showSignRecords((List<SignRecord>) t);
                    }

                    public void showSignRecords(List<SignRecord> list) {
                        // A null list is dropped, so the view gets no call for it.
                        if (list != null && view != null) {
                            view.showSignRecords(list);
                        }
                    }
                }));
    }
}
