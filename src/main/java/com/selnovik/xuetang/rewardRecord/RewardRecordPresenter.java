/*
 * Fetches one page of reward records for a user and reports back to the attached view. Each load
 * builds the common request parameters and adds user, page and limit. It serialises them to JSON,
 * encrypts them when required and signs them with a timestamp. It then subscribes on an IO thread
 * and delivers results on the main thread: records go to showRecords, completion to showEmpty and
 * failure to showContent.
 */
package com.selnovik.xuetang.rewardRecord;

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

/**
 * <p>千金记录</p>
 */

public class RewardRecordPresenter extends BasePresenter<RewardRecordContract.View2> {

    private XuetangApi apiService;

    @Inject
    public RewardRecordPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadRewardRecords(int userId, int page, int limit) {

        // Read once because the same timestamp goes into both the signature and the request.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", "" + userId);
        params.put("page", "" + page);
        params.put("limit", "" + limit);

        // userRewardLogList names this endpoint for both encryption and signing, and the signature
        // covers the parameters after encryption.
        String enParams = ApiRequestHelper.getInstance().encryptIfNeeded("userRewardLogList", new Gson().toJson(params));
        String sig = ApiRequestHelper.getInstance().signVersion1("userRewardLogList", timestamp, enParams);

        addSubscription(
                apiService.fetchRewardRecords("1.0", timestamp, nonce, enParams, sig)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 3000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<List<RewardRecord>>() {
                                    @Override
                                    public void onNext(List<RewardRecord> rewardRecords) {
                                        dispatchRecords(rewardRecords);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // The view is checked because a response can arrive after
                                        // it is gone.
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

                                    public void dispatchRecords(List<RewardRecord> records) {
                                        // A null list is dropped, so for that page the view gets
                                        // no showRecords call.
                                        if (records != null && view != null) {
                                            view.showRecords(records);
                                        }
                                    }
                                }
                        )
        );

    }
}
