/*
 * Loads a book's detail for the directory view and passes it back through the view callbacks.
 * loadBookDetail builds the common request parameters, encodes them as JSON, passes them through
 * encryptIfNeeded and signs the result. It then calls the API off the main thread and delivers the
 * results on it. Callbacks touch the view only while it is non-null.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

public class ChatBookDirectoryPresenter extends BasePresenter<ChatBookDirectoryContract.ChatBookDirectoryView>{
    private XuetangApi apiClient;

    @Inject
    public ChatBookDirectoryPresenter(XuetangApi xuetangApi) {
        this.apiClient = xuetangApi;
    }

    public void loadBookDetail(String userId, String bookId){
        // One timestamp is taken and used in both the request and the signature, so the two match.
        final String nonce = ApiRequestHelper.getInstance().nonce;
        final String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> paramsMap = ApiRequestHelper.getInstance().buildCommonParams();
        paramsMap.put("userId", userId);
        paramsMap.put("bookId", bookId);

        String paramsJson = new Gson().toJson(paramsMap);
        String interfaceCode = "readerBookDetail";
        String encryptedData = ApiRequestHelper.getInstance().encryptIfNeeded(interfaceCode, paramsJson);
        String signature = ApiRequestHelper.getInstance().signVersion1(interfaceCode, timestamp, encryptedData);

        // The subscription is handed to addSubscription on the base presenter. Errors pass through
        // RetryWithDelay first, so onError runs only once it stops retrying.
        addSubscription(apiClient.fetchChatBookDirectory("1.0",timestamp,nonce,encryptedData,signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatBookDirectoryBean>() {
                    // On a successful response onNext runs first and then onCompleted, so
                    // showEmpty follows every showBookDetail.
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
                    public void onNext(ChatBookDirectoryBean chatBookDetailBean) {
                        onBookLoaded(chatBookDetailBean);
                    }

                    private void onBookLoaded(ChatBookDirectoryBean chatBookDetailBean){
                        // A null body is dropped without telling the view.
                        if (chatBookDetailBean == null){
                            return;
                        }

                        if (view != null){
                            view.showBookDetail(chatBookDetailBean);
                        }
                    }
                }));
    }
}
