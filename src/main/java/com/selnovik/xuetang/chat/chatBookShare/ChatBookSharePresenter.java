/*
 * Presenter that requests share data for a book chapter and delivers the resulting BookShare to
 * the attached view. The user, book, chapter and platform identifiers are added to the common
 * parameters, serialized, passed through encryptIfNeeded, and signed with signVersion1, which
 * matches the "1.0" version argument. The request runs on the io scheduler, is retried through
 * RetryWithDelay on failure, and is observed on the main thread.
 */
package com.selnovik.xuetang.chat.chatBookShare;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

public class ChatBookSharePresenter extends BasePresenter<ChatBookShareContract.ChatBookShareView> {

    private XuetangApi apiService;

    @Inject
    public ChatBookSharePresenter(XuetangApi apiService){
        this.apiService = apiService;
    }


    public void loadBookShare(String userId, String bookId, String chapterId, String sharePlatform){
        // One timestamp is read and used both in the request and in the signature, so the two
        // always agree.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();

        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("sharePlatform", sharePlatform);
        params.put("userId", userId);

        String data = ApiRequestHelper.getInstance().encryptIfNeeded("bookShare", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("bookShare", timestamp, data);

        addSubscription(apiService.fetchBookShareTwo("1.0",timestamp, nonce, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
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

                    @Override
                    public void onNext(Object o) {
                            // The raw Observer receives Object, so the cast here throws
                            // ClassCastException for any other response type.
                            showBookShare((BookShare)o);
                    }

                    public void showBookShare(BookShare bookShare) {
                        if (bookShare != null && view != null){
                            view.showBookShare(bookShare);
                        }
                    }
                }));
    }
}
