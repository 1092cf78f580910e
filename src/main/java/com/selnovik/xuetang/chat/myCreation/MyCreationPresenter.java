/*
 * Presenter that fetches one page of an author's books and deletes a book, and reports both to the
 * attached view. Each request builds the common params plus its own fields and serializes them to
 * JSON. It then passes that JSON through encryptIfNeeded under an action name and signs it
 * together with a timestamp. The call runs on the IO scheduler and delivers on the main thread,
 * and the subscription is kept through addSubscription. Every callback checks that a view is still
 * attached.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class MyCreationPresenter extends BasePresenter<MyCreationContract.MyCreationView> {

    private XuetangApi xuetangApi;

    @Inject
    public MyCreationPresenter(XuetangApi xuetangApi) {
        this.xuetangApi = xuetangApi;
    }


    /**
     * pageNum and pageSize are sent as the page and limit fields, after being turned into strings.
     * A null userId is sent as the text "null".
     */
    public void loadAuthorList(String userId,int pageNum,int pageSize){
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> queryMap = ApiRequestHelper.getInstance().buildCommonParams();
        queryMap.put("userId",""+userId);
        queryMap.put("page",""+pageNum);
        queryMap.put("limit",""+pageSize);

        String json = new Gson().toJson(queryMap);
        // The same action name, "authorList", is used both for encryption and for the signature;
        // the signature also covers the timestamp.
        String encryptedForm = ApiRequestHelper.getInstance().encryptIfNeeded("authorList",json);
        String signature = ApiRequestHelper.getInstance().signVersion1("authorList", timestamp, encryptedForm);
        // When the request fails, the chain resubscribes through RetryWithDelay, built with 3 and
        // 3000. Only after that gives up does onError reach the view.
        addSubscription(xuetangApi.fetchAuthorList("1.0", timestamp, nonce, encryptedForm, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // When the stream completes, showEmpty stops the refresh spinner. On an
                        // error, showContent stops it instead and checks the network.
                        if (view != null)
                            view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.showContent();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The API stream is typed Object, so the result is cast to a list of books
                        // here.
                        List<AuthorList> lists = (List<AuthorList>) o;
                        deliverAuthorList(lists);
                    }

                    public void deliverAuthorList(List<AuthorList> authorLists) {
                        // A null list is dropped without a view call, so the spinner is left to
                        // the completion callback.
                        if (authorLists == null) {
                            return;
                        }
                        if (view != null){
                            view.showAuthorList(authorLists);
                        }
                    }
                }));
    }

    /**
     * Follows the same pattern as loadAuthorList, but sends only the bookId and uses "bookDelete"
     * as the action name for encryption and signing.
     */
    public void deleteBook(String bookId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> queryMap = ApiRequestHelper.getInstance().buildCommonParams();
        queryMap.put("bookId",""+bookId);

        String json = new Gson().toJson(queryMap);
        String encryptedForm = ApiRequestHelper.getInstance().encryptIfNeeded("bookDelete",json);
        String signature = ApiRequestHelper.getInstance().signVersion1("bookDelete", timestamp, encryptedForm);
        addSubscription(xuetangApi.deleteBook("1.0", timestamp, nonce, encryptedForm, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        if (view != null)
                            view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.showContent();
                    }

                    @Override
                    public void onNext(Object o) {
                        BookDelete bookDelete = (BookDelete) o;
                        deliverDeleteResult(bookDelete);
                    }

                    public void deliverDeleteResult(BookDelete bookDelete) {
                        // A null reply is dropped. A non-null one reaches the view whatever its
                        // status, and the view checks the status.
                        if (bookDelete == null) {
                            return;
                        }
                        if (view != null){
                            view.showDeleteResult(bookDelete);
                        }
                    }
                }));
    }
}
