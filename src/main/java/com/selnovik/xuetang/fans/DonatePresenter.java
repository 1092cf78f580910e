/*
 * Requests a user's level and a book's donation records from XuetangApi and passes each result to
 * the attached DonateView. Both loaders follow the same steps: take a timestamp and nonce, add the
 * call's arguments to the common parameters, serialize them to JSON, encrypt if needed and sign.
 * They then fetch on the io scheduler and deliver on the Android main thread. Subscriptions are
 * registered through BasePresenter's addSubscription, and every callback checks view for null
 * first, since the view can be gone when the response arrives.
 */
package com.selnovik.xuetang.fans;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

public class DonatePresenter extends BasePresenter<DonateContract.DonateView> {

    private XuetangApi apiService;

    @Inject
    public DonatePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadUserLevel(String uid){
        //获取等级信息
        String ts = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        // The common parameters come first and userId is added on top; ""+uid turns a null uid
        // into the text "null" instead of throwing.
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", ""+uid);
        // The same method name goes to encryptIfNeeded and signVersion1, and the signature covers
        // the possibly encrypted data, so encryption has to happen before signing.
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userLevel", new Gson().toJson(params));
        String signature = ApiRequestHelper.getInstance().signVersion1("userLevel", ts, data);

        // subscribeOn keeps the network call off the main thread, and observeOn brings the
        // callbacks back to it so they may touch the view.
        addSubscription(apiService.fetchUserLevel("1.0", ts, nonce, data, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so this cast relies on fetchUserLevel
                        // emitting UserLevel; any other type throws ClassCastException inside
                        // onNext.
                        handleUserLevel((UserLevel) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            view.showContent();
                        }
                    }

                    // A null result is dropped without telling the view.
                    public void handleUserLevel(UserLevel userLevel) {
                        if (userLevel == null) {
                            return;
                        }
                        if (view != null) {
                            view.showUserLevel(userLevel);
                        }
                    }
                }));
    }

    public void loadBookDonateList(String bookId, int page, int limit){
        //获取打赏记录
        String ts = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Every value is sent as a string, for example page 2 with limit 20 becomes "2" and "20".
        params.put("bookId", ""+bookId);
        params.put("page", ""+page);
        params.put("limit", ""+limit);
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("bookDonateList", new Gson().toJson(params));
        String signature = ApiRequestHelper.getInstance().signVersion1("bookDonateList", ts, data);

        addSubscription(apiService.fetchBookDonateList("1.0", ts, nonce, data, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // Same unchecked cast as above, here relying on fetchBookDonateList
                        // emitting BookDonateList.
                        handleBookDonateList((BookDonateList) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            view.showContent();
                        }
                    }

                    public void handleBookDonateList(BookDonateList bookDonateList) {
                        if (bookDonateList == null) {
                            return;
                        }
                        if (view != null){
                            view.showBookDonateList(bookDonateList);
                        }
                    }
                }));
    }
}
