/*
 * Loads one book cover from the API and hands it to the attached view. loadBookCover builds the
 * common parameters plus the user and book ids and serializes them to JSON. It passes them through
 * encryptIfNeeded for the bookCover action and signs the result. It then sends the request on an
 * IO thread and delivers the callbacks on the main thread. The subscription is registered with the
 * base presenter, and each callback checks view for null first.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatBookCoverPresenter extends BasePresenter<ChatBookCoverContract.View2> {

    private XuetangApi apiService;

    @Inject
    public ChatBookCoverPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadBookCover(String userId, String bookId) {
        // nonce and timestamp are read once, so the same values go into both the signature and the
        // request.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String dataStr = new Gson().toJson(params);
        dataStr = ApiRequestHelper.getInstance().encryptIfNeeded("bookCover", dataStr);
        // Signing comes after encryption so the signature covers the exact payload that is sent.
        String sign = ApiRequestHelper.getInstance().signVersion1("bookCover", timestamp, dataStr);
        Subscription subscribe = apiService.fetchChatBookCover("1.0", timestamp, nonce, dataStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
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
                    public void onNext(Object bookCover) {
                        onBookCoverReceived((ChatBookCover) bookCover);
                    }

                    public void onBookCoverReceived(ChatBookCover bookCover) {
                        if (bookCover != null) {
                            if (view != null) {
                                view.showBookCover(bookCover);
                            }
                        }
                    }
                });
        addSubscription(subscribe);
    }
}
