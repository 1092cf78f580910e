/*
 * Loads the main screen's server data for a MainPresenterView: version info, relationship, task
 * count, achieved tasks, news or banner ads, and red-point reminders. Each load method builds the
 * common request fields, adds its own, serializes them with Gson, passes them through
 * encryptIfNeeded in five of the six methods, signs them with the timestamp it sends, and then
 * calls one XuetangApi endpoint. The request runs on the IO scheduler, is retried through
 * RetryWithDelay, and is delivered on the Android main thread to an anonymous Observer. That
 * Observer forwards a non-null result to the view only while a view is set. Each subscription is
 * passed to addSubscription.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.start.LastVersion;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

public class MainPresenter extends BasePresenter<MainView.MainPresenterView> {
    /**
     * Endpoint source injected through the constructor; each load method makes exactly one call on
     * it.
     */
    private XuetangApi apiService;

    @Inject
    public MainPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Requests the latest version record. The common fields are serialized and signed directly,
     * without encryptIfNeeded, using signVersion1 and API version "1.0".
     */
    public void loadLastVersion() {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        // The same timestamp string is both signed and sent, so the signature matches the request
        // header values.
        String timestamp = helper.currentTimestamp();
        // The nonce is read from a field on the helper; it is sent with the request but is not
        // passed to the signing call.
        String nonce = helper.nonce;

        Gson gson = new Gson();
        String params = gson.toJson(helper.buildCommonParams());
        String sign = helper.signVersion1("lastVersion", timestamp, params);

        // subscribeOn moves the network call onto the IO scheduler, and observeOn brings the
        // callbacks back to the main thread, where the view may be touched. retryWhen lets
        // RetryWithDelay, built with 3 and 3000, decide whether to resubscribe after a failure;
        // only a failure it passes on reaches onError.
        Subscription subscription = apiService.getLastVersion("1.0", timestamp, nonce, params, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    // On completion the view is told showEmpty; the null check covers a view that
                    // has become null by the time the callback runs.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on; on failure the view only receives
                        // showContent.
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object time) {
                        // Each item is cast to LastVersion and then sent through the helper below.
                        showLastVersion((LastVersion) time);
                    }

                    void showLastVersion(LastVersion version) {
                        // A null body or a missing view drops the result silently; neither case
                        // reaches onError.
                        if (version == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }

                        view.showLastVersion(version);
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Uses API version "2.0" and signVersion2, unlike the other loaders. The userId is added to
     * the common fields, and the JSON goes through encryptIfNeeded under the name "relationship"
     * before signing.
     */
    public void loadRelationship(String userId) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String nonce = helper.nonce;
        String timestamp = helper.currentTimestamp();
        HashMap<String, String> fields = helper.buildCommonParams();
        fields.put("userId", userId);
        Gson gson = new Gson();
        // Encryption comes before signing, so the signature covers the exact string sent as the
        // payload.
        String json = helper.encryptIfNeeded(
                "relationship",
                gson.toJson(fields));
        String signature = helper.signVersion2("relationship", timestamp, json);
        Subscription subscription = apiService
                .getRelationship("2.0", timestamp, nonce, json, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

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
                    public void onNext(Object result) {
                        showRelationship((Relationship) result);
                    }

                    void showRelationship(Relationship relationship) {
                        // Null results are ignored; a non-null one goes to showRelationship only
                        // while a view is set.
                        if (relationship == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }

                        view.showRelationship(relationship);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Same pipeline as loadRelationship but with the name "taskCount", version "1.0" and
     * signVersion1; a non-null result goes to view.showTaskCount.
     */
    public void loadTaskCount(String userId) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String nonce = helper.nonce;
        String timestamp = helper.currentTimestamp();
        HashMap<String, String> fields = helper.buildCommonParams();
        fields.put("userId", userId);
        Gson gson = new Gson();
        String json = helper.encryptIfNeeded(
                "taskCount",
                gson.toJson(fields));
        String signature = helper.signVersion1("taskCount", timestamp, json);
        Subscription subscription = apiService
                .getTaskCount("1.0", timestamp, nonce, json, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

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
                    public void onNext(Object result) {
                        showTaskCount((TaskCount) result);
                    }

                    void showTaskCount(TaskCount taskCount) {
                        if (taskCount == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }

                        view.showTaskCount(taskCount);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Same pipeline under the name "achieveTask" with signVersion1; a non-null AchieveTask is
     * passed to view.showAchieveTask.
     */
    public void loadAchieveTask(String userId) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String nonce = helper.nonce;
        String timestamp = helper.currentTimestamp();
        HashMap<String, String> fields = helper.buildCommonParams();
        fields.put("userId", userId);
        Gson gson = new Gson();
        String json = helper.encryptIfNeeded(
                "achieveTask",
                gson.toJson(fields));
        String signature = helper.signVersion1("achieveTask", timestamp, json);
        Subscription subscription = apiService
                .getAchieveTask("1.0", timestamp, nonce, json, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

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
                    public void onNext(Object result) {
                        showAchieveTask((AchieveTask) result);
                    }

                    void showAchieveTask(AchieveTask aTask) {
                        if (aTask == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }

                        view.showAchieveTask(aTask);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches ad items for one slot key. The key is stored in the request under the value of
     * Ads.Parameter.KEY. It is final because the anonymous Observer reads it again to choose which
     * view method to call.
     */
    public void loadNews(final String key) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String nonce = helper.nonce;
        String timestamp = helper.currentTimestamp();
        HashMap<String, String> fields = helper.buildCommonParams();
        fields.put(Ads.Parameter.KEY.getValue(), key);

        Gson gson = new Gson();
        String json = helper.encryptIfNeeded(
                "newsActiv",
                gson.toJson(fields));
        String signature = helper.signVersion1("newsActiv", timestamp, json);
        Subscription subscription = apiService
                .getNewsActivities("1.0", timestamp, nonce, json, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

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
                    public void onNext(Object newsData) {
                        // The item is cast to a List of Ads; generic types are not checked at
                        // runtime, so a wrong element type shows up only when an element is used.
                        dispatchAds((List<Ads>) newsData);
                    }

                    void dispatchAds(List<Ads> adList) {
                        if (adList == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }

                        // The request key picks the target. If it equals the value of
                        // Ads.Parameter.BANNER, the list goes to showBanners; any other key goes
                        // to showAds. A null key also goes to showAds, because equals(null) is
                        // false.
                        if (Ads.Parameter.BANNER.getValue().equals(key)) {
                            view.showBanners(adList);
                        } else {
                            view.showAds(adList);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Same pipeline under the name "redPointRemind"; a non-null reminder goes to
     * view.showRedPointRemind.
     */
    public void loadRedPointRemind(String userId) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String nonce = helper.nonce;
        String timestamp = helper.currentTimestamp();
        HashMap<String, String> fields = helper.buildCommonParams();
        fields.put("userId", userId);
        Gson gson = new Gson();
        String json = helper.encryptIfNeeded(
                "redPointRemind",
                gson.toJson(fields));
        String signature = helper.signVersion1("redPointRemind", timestamp, json);
        Subscription subscription = apiService
                .getRedPointRemind("1.0", timestamp, nonce, json, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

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
                    public void onNext(Object result) {
                        showRedPointRemind((RedPointRemind) result);
                    }

                    void showRedPointRemind(RedPointRemind remind) {
                        if (remind == null) {
                            return;
                        }
                        if (view == null) {
                            return;
                        }

                        view.showRedPointRemind(remind);
                    }
                });
        addSubscription(subscription);
    }

}
