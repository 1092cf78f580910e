/*
 * Loads a user's sign info, a paged bonus-ticket list and a single task's entry from XuetangApi,
 * and pushes each result to the attached view. Each loader builds the common parameter map, adds
 * its own keys, serialises it to JSON, passes it through encryptIfNeeded, and signs the result
 * with a timestamp. It then issues the call on an IO thread with a retry handler and delivers
 * callbacks on the Android main thread. Every callback checks view for null, since view may be
 * null when a response arrives.
 */
package com.selnovik.xuetang.welfarecenter;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WelfareCenterPresenter extends BasePresenter<WelfareCenterContract.View2> {
    private XuetangApi apiService;

    /**
     * Dagger builds this through WelfareCenterPresenterFactory, passing the XuetangApi taken from
     * AppComponent.
     */
    @Inject
    public WelfareCenterPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Returns at once; the sign info arrives later through showUserSignInfo, with userId sent
     * under the key userId.
     */
    public void loadUserSignInfo(String userId) {
        // One timestamp is read and used in both the signature and the request, so they carry the
        // same value; the nonce is read as a field of the helper.
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceHeader = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        String paramsJsonStr = new Gson().toJson(commonParams);
        // The call name userSignInfo keys both the encryption here and the signature below.
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("userSignInfo", paramsJsonStr);
        // signVersion2 goes with the 2.0 version argument of the request; the two list loaders
        // pair signVersion1 with 1.0 instead.
        String signHeader = ApiRequestHelper.getInstance().signVersion2("userSignInfo",
                currentTimestamp, encryptedParams);

        addSubscription(apiService.fetchUserSignInfo("2.0", currentTimestamp, nonceHeader,
                encryptedParams, signHeader)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes fetchUserSignInfo emits UserSignInfo objects.
                        handleUserSignInfo((UserSignInfo) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    public void handleUserSignInfo(UserSignInfo userSignInfo) {
                        // A null result or a missing view drops the response without notifying
                        // anything.
                        if (userSignInfo != null && view != null) view.showUserSignInfo(userSignInfo);
                    }
                }));
    }

    /**
     * page and size are sent as strings, size under the key limit; page 1 and size 20 add page=1
     * and limit=20 to the common map before encryption.
     */
    public void loadBonusTicketList(String userId, String page, String size) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceHeader = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("page", page);
        commonParams.put("limit", size);

        // Serialised with fastjson here, while loadUserSignInfo uses Gson; the encrypted form of
        // whichever string results is what gets signed.
        String paramsJsonStr = JSON.toJSONString(commonParams);
        // bonusTicketFullList names the call for both encryption and signVersion1, so the two stay
        // in step.
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bonusTicketFullList", paramsJsonStr);

        String signHeader = ApiRequestHelper.getInstance().signVersion1("bonusTicketFullList", currentTimestamp, encryptedParams);

        addSubscription(apiService.fetchWelfareCenters("1.0", currentTimestamp, nonceHeader, encryptedParams, signHeader)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast to List<WelfareCenter> is unchecked, so a wrong element type
                        // fails only when an element is later read.
                        handleWelfareCenters((List<WelfareCenter>) o);
                    }

                    public void handleWelfareCenters(List<WelfareCenter> welfareCenterList) {
                        if (welfareCenterList != null && view != null) view.showWelfareCenterList(welfareCenterList);
                    }
                }));
    }

    /**
     * Fetches a single WelfareCenter for the given taskType and hands it to showWelfareCenter;
     * this call is named bonusTicketList, unlike the full list's bonusTicketFullList.
     */
    public void loadWelfareTask(String userId, String taskType) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonceHeader = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("taskType", taskType);

        String paramsJsonStr = JSON.toJSONString(commonParams);
        String encryptedParams = ApiRequestHelper.getInstance().encryptIfNeeded("bonusTicketList", paramsJsonStr);

        String signHeader = ApiRequestHelper.getInstance().signVersion1("bonusTicketList", currentTimestamp, encryptedParams);

        addSubscription(apiService.fetchWelfareCenter("1.0", currentTimestamp, nonceHeader, encryptedParams, signHeader)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes fetchWelfareCenter emits a WelfareCenter.
                        handleWelfareCenter((WelfareCenter) o);
                    }

                    public void handleWelfareCenter(WelfareCenter welfareCenter) {
                        if (welfareCenter != null && view != null) view.showWelfareCenter(welfareCenter);
                    }
                }));
    }
}
