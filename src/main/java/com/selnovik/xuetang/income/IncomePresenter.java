/*
 * Fetches the user's ingot details, cash details and cash-out records page by page and hands each
 * list to the view. All three load methods follow one path. They build the common parameters plus
 * userId, page and limit, serialize them to JSON and pass them through encryptIfNeeded for the
 * action. They then sign the action, timestamp and encrypted data, call the API on the io
 * scheduler with retryWhen(RetryWithDelay) and observe on the main thread. Data goes to the view's
 * matching show method, completion to showEmpty and errors to showContent.
 */
package com.selnovik.xuetang.income;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class IncomePresenter extends BasePresenter<IncomeContract.IncomeView> {

    private XuetangApi apiService;

    @Inject
    public IncomePresenter(XuetangApi api) {
        apiService = api;
    }

    public void loadIngotDetails(String userId, int page, int pageSize) {
        final String version = "1.0";
        final String action = "ingotDetail";
        // The same timestamp string is both signed and sent, so the request and its signature
        // agree.
        final String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        // nonce is read from a field of the shared helper, not generated per call here.
        final String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> data = ApiRequestHelper.getInstance().buildCommonParams();
        data.put("userId", userId);
        data.put("page", String.valueOf(page));
        // The page size is sent under the key limit.
        data.put("limit", String.valueOf(pageSize));
        String encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded(action, JSON.toJSONString(data));
        // The signature covers the action name, the timestamp and the already-encrypted payload,
        // so signing has to come after encryption.
        String signature = ApiRequestHelper.getInstance().signVersion1(action, timestamp, encryptedData);
        // addSubscription registers the subscription with the base presenter. The network call
        // runs on the io scheduler and the callbacks run on the Android main thread, where the
        // view can be touched.
        addSubscription(apiService.fetchIngotDetails(version, timestamp, nonce, encryptedData, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IngotDetail>>() {
            @Override
            public void onNext(List<IngotDetail> ingotDetails) {
                deliverIngotDetails(ingotDetails);
            }

            @Override
            public void onCompleted() {
                // Completion is reported as showEmpty, which in IncomeMoneyFragment stops the
                // refresh spinner.
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach showContent, which in IncomeMoneyFragment rolls back a failed
                // load-more page.
                view.showContent();
            }

            public void deliverIngotDetails(List<IngotDetail> ingotDetails) {
                // A null list, or a null view, is dropped without calling the view.
                if (ingotDetails == null || null == view) {
                    return;
                }
                view.showIngotDetails(ingotDetails);
            }
        }));
    }

    /**
     * Follows the same steps as loadIngotDetails with action cashDetail. IncomeMoneyFragment calls
     * it with its own page and pageSize.
     */
    public void loadCashDetails(String userId, int page, int pageSize) {
        final String version = "1.0";
        final String action = "cashDetail";
        final String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        final String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> data = ApiRequestHelper.getInstance().buildCommonParams();
        data.put("userId", userId);
        data.put("page", String.valueOf(page));
        data.put("limit", String.valueOf(pageSize));
        String encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded(action, JSON.toJSONString(data));
        String signature = ApiRequestHelper.getInstance().signVersion1(action, timestamp, encryptedData);
        addSubscription(apiService.fetchCashDetails(version, timestamp, nonce, encryptedData, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CashDetail>>() {
            @Override
            public void onNext(List<CashDetail> cashDetails) {
                deliverCashDetails(cashDetails);
            }

            @Override
            public void onCompleted() {
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                view.showContent();
            }

            public void deliverCashDetails(List<CashDetail> cashDetails) {
                // Null lists and a null view are dropped. Otherwise the list goes to
                // showCashDetails, where page decides between replacing and appending.
                if (cashDetails == null || null == view) {
                    return;
                }
                view.showCashDetails(cashDetails);
            }
        }));
    }

    /**
     * Follows the same request path with action cashOut and delivers to showCashOutList.
     */
    public void loadCashOut(String userId, int page, int pageSize) {
        final String version = "1.0";
        final String action = "cashOut";
        final String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        final String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> data = ApiRequestHelper.getInstance().buildCommonParams();
        data.put("userId", userId);
        data.put("page", String.valueOf(page));
        data.put("limit", String.valueOf(pageSize));
        String encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded(action, JSON.toJSONString(data));
        String signature = ApiRequestHelper.getInstance().signVersion1(action, timestamp, encryptedData);
        addSubscription(apiService.fetchCashOuts(version, timestamp, nonce, encryptedData, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CashOut>>() {
            @Override
            public void onNext(List<CashOut> cashOuts) {
                deliverCashOut(cashOuts);
            }

            @Override
            public void onCompleted() {
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                view.showContent();
            }

            public void deliverCashOut(List<CashOut> cashOuts) {
                if (cashOuts == null || null == view) {
                    return;
                }
                view.showCashOutList(cashOuts);
            }
        }));
    }
}
