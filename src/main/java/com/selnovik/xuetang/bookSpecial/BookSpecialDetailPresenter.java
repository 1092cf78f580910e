/*
 * Fetches one page of a book special's books and reports it to the attached view. loadDetails
 * builds the request parameters, serialises them to JSON, transforms and signs the body, and then
 * subscribes to the API call. The call runs off the main thread and delivers its results on it.
 * Each callback checks that a view is attached: a received list goes to showBooks, completion goes
 * to showEmpty, and an error goes to showContent.
 */
package com.selnovik.xuetang.bookSpecial;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class BookSpecialDetailPresenter extends BasePresenter<BookSpecialDetailContract.View2> {
    private XuetangApi apiService;

    @Inject
    public BookSpecialDetailPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadDetails(int sid, int page, int limit) {
        final String nonce = ApiRequestHelper.getInstance().nonce;
        // One timestamp is both signed with the body and passed as a request argument, so it is
        // read only once.
        final String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String method = "bookSpecialDetail";
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // All values are sent as strings. For example, page 2 with limit 10 adds "page": "2" and
        // "limit": "10" to the common parameters.
        params.put("sid", sid + "");
        params.put("os", "android");
        params.put("page", page + "");
        params.put("limit", limit + "");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        // The JSON body is transformed and then signed together with the timestamp
        String encryptedJson = ApiRequestHelper.getInstance().encryptIfNeeded(method, jsonStr);
        String signture = ApiRequestHelper.getInstance().signVersion1(method, timestamp, encryptedJson);

        // The request runs on the io scheduler and results are observed on the Android main
        // thread, so the view callbacks touch the UI there. retryWhen resubscribes according to
        // RetryWithDelay before an error reaches onError.
        addSubscription(apiService.fetchBookSpecialDetails("1.0", timestamp, nonce, encryptedJson, signture)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object obj) {
                        showBooks((List<BookSpecialDetail>) obj);
                    }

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

                    public void showBooks(List<BookSpecialDetail> listData) {
                        if (listData != null && view != null) {
                            view.showBooks(listData);
                        }
                    }
                }));
    }
}
