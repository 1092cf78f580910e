/*
 * Sends six kinds of signed requests for the apprentice-rousing screen. Each method copies the
 * common parameters from ApiRequestHelper, adds its own fields, serializes the map to JSON, passes
 * it through encryptIfNeeded and signs the result with signVersion1 under the same action name. It
 * then runs the call on the io scheduler, retries through RetryWithDelay and observes on the
 * Android main thread, registering the subscription with addSubscription. In every subscriber
 * onCompleted shows the empty state and onError the content state, each only when a view is
 * attached; five of the six also pass the result to a view callback.
 */
package com.selnovik.xuetang.taskhall;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.base.BasePresenter;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouseApprenticePresenter
        extends BasePresenter<RouseApprenticeContract.RouseApprenticeView> {
    /**
     * Set once by the injected constructor and shared by all six request methods.
     */
    private XuetangApi apiService;

    @Inject
    public RouseApprenticePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Page and limit go out as decimal strings, so page 2 with limit 20 adds "page":"2" and
     * "limit":"20" to the parameters.
     */
    public void loadRouseApprentices(String userId, int page, final int limit) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        comParas.put("page", String.valueOf(page));
        comParas.put("limit", String.valueOf(limit));
        String originalContent = JSON.toJSONString(comParas);
        // The same action name is given to encryptIfNeeded and signVersion1, and the signature is
        // taken over the key from the line above, so the two calls must stay in this order.
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("rousePrenticeList", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion1("rousePrenticeList", currentTimestamp, key);
        // Version "1.0" goes with signVersion1, while InviteApprenticePresenter pairs "2.0" with
        // signVersion2.
        addSubscription(apiService.fetchRouseApprentices("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RouseApprentice>>() {
                    @Override
                    public void onCompleted() {
                        // By the Rx contract onCompleted follows onNext, so for one response
                        // showRouseApprentices runs first and showEmpty after it.
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Reached once RetryWithDelay stops retrying; Rx sends no onCompleted
                        // after onError, so the view gets showContent only.
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(List<RouseApprentice> rouseApprentices) {
                        deliverApprentices(rouseApprentices);
                    }

                    public void deliverApprentices(List<RouseApprentice> shares) {
                        // A null list is dropped, but an empty list is still passed to the view.
                        if (shares != null && view != null)
                            view.showRouseApprentices(shares);
                    }
                }));
    }

    /**
     * sharePlatform is sent exactly as given; no value is checked here.
     */
    public void shareRouseApprentice(String userId, String sharePlatform) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        comParas.put("sharePlatform", sharePlatform);
        String originalContent = JSON.toJSONString(comParas);
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("rousePrenticeShare", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion1("rousePrenticeShare", currentTimestamp, key);
        // The response arrives as one ApprenticeShare and goes to showApprenticeShare through
        // deliverShare.
        addSubscription(apiService.fetchApprenticeShare("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprenticeShare>() {
                    @Override public void onCompleted() {
                        // showEmpty also runs after a successful share, following
                        // showApprenticeShare.
                        if (view != null) view.showEmpty();
                    }

                    @Override public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override public void onNext(ApprenticeShare apprenticeShare) {
                        deliverShare(apprenticeShare);
                    }

                    public void deliverShare(ApprenticeShare share) {
                        // A null share or a detached view drops the result without any call.
                        if (share != null && view != null)
                            view.showApprenticeShare(share);
                    }
                }));
    }

    /**
     * Only userId is added to the common parameters for the title request.
     */
    public void loadApprenticeTitle(String userId) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        String originalContent = JSON.toJSONString(comParas);
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("rousePrenticeTitle", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion1("rousePrenticeTitle", currentTimestamp, key);
        // Each request has its own subscriber, so a failure here does not cancel the other
        // requests.
        addSubscription(apiService.fetchApprenticeTitle("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprenticeTitle>() {
                    @Override public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override public void onNext(ApprenticeTitle apprenticeTitle) {
                        deliverTitle(apprenticeTitle);
                    }

                    public void deliverTitle(ApprenticeTitle title) {
                        // Skips a null title or a detached view.
                        if (title != null && view != null)
                            view.showApprenticeTitle(title);
                    }
                }));
    }

    /**
     * Sends userId and guid under action alarmTask and reports the BaseBean response through
     * showBaseBean.
     */
    public void sendAlarmTask(String userId, String guid) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        comParas.put("guid", guid);
        String originalContent = JSON.toJSONString(comParas);
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("alarmTask", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion1("alarmTask", currentTimestamp, key);
        // This request is retried like the reads, so the server may receive it more than once.
        addSubscription(apiService.requestAlarmTask("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override public void onNext(BaseBean baseBean) {
                        deliverBean(baseBean);
                    }

                    public void deliverBean(BaseBean bean) {
                        // Unlike the other deliver methods this one checks neither bean nor view,
                        // so a null bean reaches showBaseBean as is.
                        view.showBaseBean(bean);
                    }
                }));
    }

    /**
     * Same flow as loadApprenticeTitle under action againShare, ending in showAgainShare.
     */
    public void loadAgainShare(String userId) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        String originalContent = JSON.toJSONString(comParas);
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("againShare", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion1("againShare", currentTimestamp, key);
        // The timestamp and nonce are read once before the call, so every retry resends the same
        // signed values.
        addSubscription(apiService.fetchAgainShare("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgainShare>() {
                    @Override public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override public void onNext(AgainShare againShare) {
                        deliverAgainShare(againShare);
                    }

                    public void deliverAgainShare(AgainShare share) {
                        // Nothing is shown for a null share or when no view is attached.
                        if (share != null && view != null)
                            view.showAgainShare(share);
                    }
                }));
    }

    /**
     * The view learns of this request's outcome only through showEmpty on completion or
     * showContent on error.
     */
    public void claimFriendShareAwards(String userId) {
        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        String originalContent = JSON.toJSONString(comParas);
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("friendShareAwards", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion1("friendShareAwards", currentTimestamp, key);
        // Uses the same retry and scheduler chain as the other five requests.
        addSubscription(apiService.requestFriendShareAwards("1.0", currentTimestamp, nonce, key, salt)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override public void onError(Throwable e) {
                        // Shown after retries give up, as in every other request here.
                        if (view != null) view.showContent();
                    }

                    @Override public void onNext(BaseBean baseBean) {
                        deliverBean(baseBean);
                    }

                    public void deliverBean(BaseBean bean) {
                        if (bean != null) {
                            // the result is not passed on to the view
                            BaseContract.View2 currentView = view;
                        }
                    }
                }));
    }
}
