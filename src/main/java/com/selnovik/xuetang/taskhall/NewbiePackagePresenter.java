/*
 * Requests the newbie package for a user and task type and hands it to the view. Parameters are
 * serialized to JSON, passed through encryptIfNeeded and signed with signVersion1 under the same
 * action name. The call then runs on the io scheduler, is retried through RetryWithDelay, and
 * delivers on the Android main thread.
 */
package com.selnovik.xuetang.taskhall;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewbiePackagePresenter extends BasePresenter<NewbiePackageContract.NewbiePackageView> {
    private XuetangApi apiService;

    @Inject public NewbiePackagePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadNewbiePackage(String userId, String taskType) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        comParas.put("taskType", taskType);
        String originalContent = JSON.toJSONString(comParas);
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("newbiePackage", originalContent);
        // The signature covers the key from the line above, so both calls must use the same action
        // name and keep this order.
        String salt = ApiRequestHelper.getInstance().signVersion1("newbiePackage", currentTimestamp, key);
        addSubscription(apiService.fetchNewbiePackage("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewbiePackage>() {
                    @Override public void onCompleted() {
                        // By the Rx contract onCompleted follows onNext, so showNewbiePackage runs
                        // first and showEmpty after it.
                        if (view != null) view.showEmpty();
                    }

                    @Override public void onError(Throwable e) {
                        // Reached once retries give up; no onCompleted follows an onError, so the
                        // view only gets showContent.
                        if (view != null) view.showContent();
                    }

                    @Override public void onNext(NewbiePackage packages) {
                        deliverPackage(packages);
                    }

                    public void deliverPackage(NewbiePackage packages) {
                        // A null package or a detached view drops the result without any call.
                        if (packages != null && view != null)
                            view.showNewbiePackage(packages);
                    }
                }));
    }
}
