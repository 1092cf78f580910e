/*
 * Loads one page of a user's recharge records and forwards the outcome to the attached view.
 * loadRecords builds the request parameters, encrypts and signs them through ApiRequestHelper, and
 * subscribes to the API call on the io scheduler with retries, delivering results on the Android
 * main thread. The subscription is registered through addSubscription from BasePresenter. Each
 * callback checks that a view is still attached before calling it.
 */
package com.selnovik.xuetang.rechargeRecord;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RoleManagePresenter extends BasePresenter<BookCategoryListPresenter.DonateView> {
    private XuetangApi api;

    @Inject
    public RoleManagePresenter(XuetangApi api) {
        this.api = api;
    }

    public void loadRecords(int userId, int page, int limit) {
        // The same timestamp is used for signing and as a request argument, so it is read once and
        // reused.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        // The common parameters come first. userId, page and limit are then added as strings, and
        // the whole map is serialized to JSON before encryption.
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId",userId+"");
        params.put("page",page+"");
        params.put("limit",limit+"");
        Gson gson = new Gson();
        String encryptData = ApiRequestHelper.getInstance().encryptIfNeeded("userPayLogList", gson.toJson(params));
        // The signature covers the API method name, the timestamp and the encrypted payload, in
        // that order of arguments.
        String sign = ApiRequestHelper.getInstance().signVersion1("userPayLogList",
                timestamp, encryptData);
        addSubscription(api.fetchRechargeRecords("1.0", timestamp,
                nonce, encryptData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RechargeRecord>>() {

                    // onCompleted follows a successful onNext, so showEmpty here mainly stops the
                    // refresh spinner after the records are shown.
                    @Override public void onCompleted() {
                        if (view != null){
                            view.showEmpty();
                        }
                    }

                    // Failures are reported through showContent, which the activity uses to stop
                    // the spinner and roll back a failed page.
                    @Override public void onError(Throwable throwable) {
                        if (view != null){
                            view.showContent();
                        }
                    }

                    @Override public void onNext(List<RechargeRecord> list) {
                        handleRecords(list);
                    }

                    // A null list is dropped without calling showRecords; onCompleted still
                    // follows.
                    public void handleRecords(List<RechargeRecord> list) {
                        if (list!= null && view!= null){
                            view.showRecords(list);
                        }
                    }
                }));
    }

}
