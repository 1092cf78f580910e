/*
 * Loads a book's fan ranking list and the fan level table from the signed API and hands the
 * results to the attached view. Both loaders build the request the same way: take a timestamp and
 * nonce from ApiRequestHelper, add endpoint fields to its common parameter map, serialize the map
 * with Gson, pass the JSON through encryptIfNeeded under the endpoint name, and sign that result
 * with the same timestamp. Each call runs on the io scheduler and reports back on the Android main
 * thread, and the onNext paths check that a view is still attached before using it.
 */
package com.selnovik.xuetang.fansNew;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.fans.BookPinkList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class BookPinkPresenter extends BasePresenter<FansNewContract.FansNewView> {
    /**
     * API client supplied through the injected constructor; both loaders issue their calls through
     * it.
     */
    private XuetangApi apiService;

    @Inject
    public BookPinkPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * bookId, page and size are sent as the string fields bookId, page and limit, so page 2 and
     * size 20 become "2" and "20". Concatenating with "" turns a null bookId into the text "null".
     */
    public void loadBookPinkList(String bookId, int page, int size) {
        // This one timestamp is both signed and sent, so the signature and the request header
        // values agree.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParamsMap = ApiRequestHelper.getInstance().buildCommonParams();
        commonParamsMap.put("bookId", bookId + "");
        commonParamsMap.put("page", page + "");
        commonParamsMap.put("limit", size + "");
        String attributeString = ApiRequestHelper.getInstance().encryptIfNeeded("bookPinkList", new Gson().toJson(commonParamsMap));
        String signature = ApiRequestHelper.getInstance().signVersion1("bookPinkList", timestamp, attributeString);

        // Under RxJava's contract a successful response reaches onNext and then onCompleted, while
        // a failure that outlasts RetryWithDelay reaches only onError.
        addSubscription(apiService.fetchBookPinkList("1.0", timestamp, nonce, attributeString, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookPinkList>() {
                    @Override
                    public void onCompleted() {
                        view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showContent();
                    }

                    @Override
                    public void onNext(BookPinkList bookPinkList) {
                        onFansLoaded(bookPinkList);
                    }

                    // Forwards a non-null list only while a view is attached; a null body is
                    // dropped without any call to the view.
                    private void onFansLoaded(BookPinkList bookPinkList) {
                        if (bookPinkList != null && view != null) {
                            view.showFans(bookPinkList);
                        }
                    }
                }));
    }

    /**
     * Sends only the common parameters, with no endpoint fields, under the name bookPinkLevel.
     */
    public void loadBookPinkLevels() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> commonParamsMap = ApiRequestHelper.getInstance().buildCommonParams();
        String attributeString = ApiRequestHelper.getInstance().encryptIfNeeded("bookPinkLevel", new Gson().toJson(commonParamsMap));
        String signature = ApiRequestHelper.getInstance().signVersion1("bookPinkLevel", timestamp, attributeString);

        addSubscription(apiService.fetchBookPinkLevels("1.0", timestamp, nonce, attributeString, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BookPinkLevel>>() {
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
                    public void onNext(List<BookPinkLevel> bookPinkLevels) {
                        onLevelsLoaded(bookPinkLevels);
                    }

                    // Same guard as the list loader: a null list or a detached view is skipped.
                    private void onLevelsLoaded(List<BookPinkLevel> levels) {
                        if (levels != null && view != null) {
                            view.showLevels(levels);
                        }
                    }
                }));
    }
}
