/*
 * Presenter for the donation screens that loads wallet, weekly book donation, donate options and
 * pay products, and submits donations. Each method follows the same pipeline: build the common
 * parameter map, add request fields, serialize it to JSON with Gson, pass it through
 * encryptIfNeeded, sign the result with the timestamp, then call XuetangApi with version,
 * timestamp, nonce, payload and signature. Each request runs on the io scheduler, is retried
 * through RetryWithDelay, is delivered on the main thread, and is registered through
 * BasePresenter.addSubscription. Every callback checks that a view is attached before touching it.
 */
package com.selnovik.xuetang.donate;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.fans.UserDonate;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DonatePresenter extends BasePresenter<DonateContract.DonateContractView> {

    private XuetangApi apiService;

    @Inject
    public DonatePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * The only request that uses version "3.0" and signVersion3; the other methods send "1.0" and
     * sign with signVersion1.
     */
    public void loadUserWallet(String userId) {
        String version = "3.0";
        // The nonce is read from a field of the shared helper, while the timestamp is taken fresh
        // for each request.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        // Concatenating with "" turns a null userId into the text "null" rather than dropping the
        // key.
        commonParams.put("userId", userId+"");
        String apiName = "userWallet";
        String params = new Gson().toJson(commonParams);
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, params);
        // The signature covers the possibly encrypted string, so it must be computed after
        // encryptIfNeeded and with the same apiName and timestamp.
        String signature = ApiRequestHelper.getInstance().signVersion3(apiName, timestamp, encryptParams);
        // subscribeOn moves the network call off the main thread, and observeOn sends callbacks
        // back to it so the view can be updated.
        addSubscription(apiService.fetchUserWallet(version, timestamp, nonce, encryptParams, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserWallet>() {
                    @Override
                    public void onCompleted() {
                        // On success, onCompleted follows onNext, so the view first receives
                        // showUserWallet and then showEmpty.
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after RetryWithDelay gives up; the view then gets
                        // showContent and no wallet data.
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(UserWallet userWallet) {
                        deliverWallet(userWallet);
                    }

                    // Drops a null wallet, and results that arrive after the view has been
                    // detached.
                    public void deliverWallet(UserWallet userWallet) {
                        if (userWallet != null && view != null)
                            view.showUserWallet(userWallet);
                    }
                }));

    }


    /**
     * The int id becomes a string parameter; for example, 42 is sent as "42" under "bookId".
     */
    public void loadBookWeeklyDonate(int bookId) {
        String version = "1.0";
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("bookId", bookId + "");
        String apiName = "bookWeeklyDonate";
        String params = new Gson().toJson(commonParams);
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, params);
        String signature = ApiRequestHelper.getInstance().signVersion1(apiName, timestamp, encryptParams);
        addSubscription(apiService.fetchBookWeeklyDonate(version, timestamp, nonce, encryptParams, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookWeeklyDonate>() {
                    @Override
                    public void onCompleted() {
                        // Same ordering as the wallet request: showBookWeeklyDonate, when data
                        // arrived, then showEmpty.
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(BookWeeklyDonate bookWeeklyDonate) {
                        deliverBookWeeklyDonate(bookWeeklyDonate);
                    }

                    public void deliverBookWeeklyDonate(BookWeeklyDonate bookWeeklyDonate) {
                        if (bookWeeklyDonate != null && view != null)
                            view.showBookWeeklyDonate(bookWeeklyDonate);
                    }
                }));
    }

    /**
     * Sends a donation; every argument becomes a string entry in the map before serialization.
     */
    public void donate(int userId, int bookId, int donateId, int count, String words) {
        String path = "userDonate";
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("userId", userId+"");
        commonParams.put("bookId", bookId+"");
        commonParams.put("donateId", donateId+"");
        commonParams.put("count", count+"");
        // A null words value is sent as the text "null" because of the string concatenation.
        commonParams.put("words", words+"");
        // cityCode is always "android" for this request, whatever the caller passes.
        commonParams.put("cityCode", "android");
        String json = new Gson().toJson(commonParams);
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded(path, json);
        String signature = ApiRequestHelper.getInstance().signVersion1(path, timestamp, encryptParams);
        // The same payload is resent on each retry, so a retried donation carries the original
        // timestamp and signature.
        addSubscription(apiService.fetchUserDonate("1.0", timestamp, nonce, encryptParams, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDonate>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(UserDonate userDonate) {
                        deliverUserDonate(userDonate);
                    }

                    public void deliverUserDonate(UserDonate userDonate) {
                        if (userDonate != null && view != null)
                            view.showUserDonate(userDonate);
                    }
                }));
    }

    /**
     * Sends only the common parameters, with "lyDonateList" used as the api name for both
     * encryption and signing.
     */
    public void loadLyDonates() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        String json = new Gson().toJson(commonParams);
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded("lyDonateList", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("lyDonateList", timestamp, encryptParams);
        addSubscription(apiService.fetchLyDonates("1.0", timestamp, nonce, encryptParams, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LyDonate>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(List<LyDonate> lyDonates) {
                        deliverLyDonates(lyDonates);
                    }

                    public void deliverLyDonates(List<LyDonate> lyDonates) {
                        if (lyDonates != null && view != null)
                            view.showLyDonates(lyDonates);
                    }
                }));
    }

    /**
     * type is stored as given, without the + "" conversion the other methods use.
     */
    public void loadPayProducts(String type) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        commonParams.put("type", type);
        String json = new Gson().toJson(commonParams);
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded("payProduct", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("payProduct", timestamp, encryptParams);
        addSubscription(apiService.fetchPayProducts("1.0", timestamp, nonce, encryptParams, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PayProduct>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(List<PayProduct> payProducts) {
                        deliverPayProducts(payProducts);
                    }

                    public void deliverPayProducts(List<PayProduct> payProducts) {
                        // A null list is ignored; an empty list is still passed to
                        // showPayProducts.
                        if (payProducts != null && view != null)
                            view.showPayProducts(payProducts);
                    }
                }));
    }
}
