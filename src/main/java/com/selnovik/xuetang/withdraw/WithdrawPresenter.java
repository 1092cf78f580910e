/*
 * Drives the withdraw screens' server calls and pushes each result to a WithdrawContract.View2.
 * Every public method follows the same path: it takes a timestamp and nonce from the
 * ApiRequestHelper singleton, adds its own fields to the common parameter map and serializes it
 * with fastjson. It then passes the JSON through encryptIfNeeded, signs the resulting body,
 * subscribes to the matching XuetangApi call and registers the subscription with addSubscription.
 * Results reach the view through an anonymous Subscriber that checks view for null before every
 * call. Apart from the inherited view, the only field is the injected api.
 */
package com.selnovik.xuetang.withdraw;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.util.rx.RxTransformers;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View2> {
    /**
     * Set once by the injected constructor and shared by every request method.
     */
    private XuetangApi api;

    @Inject
    public WithdrawPresenter(XuetangApi api) {
        this.api = api;
    }

    /**
     * Fetches the withdraw options for userId with the version 2 signature and the "2.0" version
     * string. The list goes to showWithdrawList, then completion calls showEmpty, and a final
     * failure calls showContent.
     */
    public void loadWithdrawList(String userId) {
        // Timestamp, nonce and signature are computed once here, so each resubscription made by
        // retryWhen resends the same values.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // put replaces any common parameter already named userId.
        commonParams.put("userId", userId);
        String json = JSON.toJSONString(commonParams);
        // Signing follows encryption, so the signature covers the body as sent, encrypted or not,
        // and swapping these two lines changes what is signed.
        json = ApiRequestHelper.getInstance().encryptIfNeeded("withdrawList", json);
        // The action name passed here matches the one given to encryptIfNeeded, and signVersion2
        // is paired with the "2.0" argument below.
        String signature = ApiRequestHelper.getInstance().signVersion2("withdrawList", timestamp, json);
        addSubscription(api.fetchWithdraws("2.0", timestamp, nonce, json, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Withdraw>>() {
                    // RxJava calls onCompleted after onNext on success, so a delivered list is
                    // followed by showEmpty. It is never called after onError.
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
                    public void onNext(List<Withdraw> withdraws) {
                        handleWithdraws(withdraws);
                    }

                    // A null list or a null view makes this a no-op, while an empty list is still
                    // passed through.
                    private void handleWithdraws(List<Withdraw> withdraws) {
                        if (withdraws != null && view != null) {
                            view.showWithdrawList(withdraws);
                        }
                    }
                }));
    }

    /**
     * Same flow as loadWithdrawList for one task: it sends taskId under the withdrawDetails
     * action, and a non-null result goes to showWithdraw.
     */
    public void loadWithdrawDetail(String taskId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("taskId", taskId);
        String json = JSON.toJSONString(commonParams);
        json = ApiRequestHelper.getInstance().encryptIfNeeded("withdrawDetails", json);
        String signature = ApiRequestHelper.getInstance().signVersion2("withdrawDetails", timestamp, json);
        addSubscription(api.fetchWithdraw("2.0", timestamp, nonce, json, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Withdraw>() {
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
                    public void onNext(Withdraw withdraw) {
                        handleWithdraw(withdraw);
                    }

                    private void handleWithdraw(Withdraw withdraw) {
                        if (withdraw != null && view != null) {
                            view.showWithdraw(withdraw);
                        }
                    }
                }));
    }

    /**
     * Fetches the balance for a user and a task. Unlike the list calls it signs with signVersion1
     * and passes "1.0", the same pairing the other version-1 calls use.
     */
    public void loadBalance(String userId, String taskId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("taskId", taskId);
        String json = JSON.toJSONString(commonParams);
        json = ApiRequestHelper.getInstance().encryptIfNeeded("withdrawBalance", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("withdrawBalance", timestamp, json);
        addSubscription(api.fetchBalance("1.0", timestamp, nonce, json, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Balance>() {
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
                    public void onNext(Balance balance) {
                        handleBalance(balance);
                    }

                    private void handleBalance(Balance balance) {
                        if (balance != null && view != null) {
                            view.showBalance(balance);
                        }
                    }
                }));
    }

    /**
     * Creates a cash withdrawal from the given cash, verification code and real name, all sent as
     * strings. The server reply's message is what reaches showSubmitMessage.
     */
    public void submitWithdraw(String userId, String cash, String verCode, String realName) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("cash", cash);
        commonParams.put("verCode", verCode);
        commonParams.put("realName", realName);
        String json = JSON.toJSONString(commonParams);
        json = ApiRequestHelper.getInstance().encryptIfNeeded("cashWithdrawCreate", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("cashWithdrawCreate", timestamp, json);
        // This chain has no subscribeOn, observeOn or retryWhen of its own, so a failed create is
        // not resent here. Any threading or loading display comes from
        // RxTransformers.loadingTransformer, built from the view held at call time.
        addSubscription(api.sendBaseRequest23("1.0", timestamp, nonce, json, signature)
                .compose(RxTransformers.loadingTransformer(view))
                .subscribe(new Subscriber<BaseBean>() {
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
                        handleBaseBean(baseBean);
                    }

                    private void handleBaseBean(BaseBean baseBean) {
                        // Only baseBean and view are checked, and message is handed over as it is.
                        if (baseBean != null && view != null) {
                            view.showSubmitMessage(baseBean.message);
                        }
                    }
                }));
    }

    /**
     * Loads one page of withdraw records, sending page and pageSize as strings under "page" and
     * "limit". For loadRecords(id, 3, 20) the body holds "page":"3","limit":"20" and the result
     * goes to showMoreRecords.
     */
    public void loadRecords(String userId, int page, int pageSize) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("page", String.valueOf(page));
        commonParams.put("limit", String.valueOf(pageSize));
        String json = JSON.toJSONString(commonParams);
        json = ApiRequestHelper.getInstance().encryptIfNeeded("withdrawRecordList", json);
        String signature = ApiRequestHelper.getInstance().signVersion2("withdrawRecordList", timestamp, json);
        addSubscription(api.fetchWithdrawRecords("2.0", timestamp, nonce, json, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WithdrawRecord>>() {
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
                    public void onNext(List<WithdrawRecord> withdrawRecords) {
                        handleRecords(withdrawRecords);
                    }

                    private void handleRecords(List<WithdrawRecord> withdrawRecords) {
                        if (withdrawRecords != null && view != null) {
                            // page is captured from the call, so the page that made the request
                            // decides the route. Only page 1 goes to showFirstRecords, and any
                            // other value, including 0 or negatives, goes to showMoreRecords.
                            if (page == 1) {
                                view.showFirstRecords(withdrawRecords);
                            } else {
                                view.showMoreRecords(withdrawRecords);
                            }
                        }
                    }
                }));
    }

    /**
     * Sends an exchangeCoinCreate request with userId, taskId, cash and coin, signed with
     * signVersion1 and "1.0". The reply's message goes to showExchangeMessage.
     */
    public void exchangeCoins(String userId, String taskId, String cash, String coin) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId);
        commonParams.put("taskId", taskId);
        commonParams.put("cash", cash);
        commonParams.put("coin", coin);
        String json = JSON.toJSONString(commonParams);
        json = ApiRequestHelper.getInstance().encryptIfNeeded("exchangeCoinCreate", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("exchangeCoinCreate", timestamp, json);
        // A create call: not resent on failure, as the server may have made the exchange already.
        addSubscription(api.sendBaseRequest25("1.0", timestamp, nonce, json, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                        handleBaseBean(baseBean);
                    }

                    private void handleBaseBean(BaseBean baseBean) {
                        if (baseBean != null && view != null) {
                            view.showExchangeMessage(baseBean.message);
                        }
                    }
                }));
    }
}
