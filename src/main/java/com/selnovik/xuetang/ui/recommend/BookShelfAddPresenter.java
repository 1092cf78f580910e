/*
 * Sends one add-to-bookshelf request and reports its outcome to the attached view. addToBookShelf
 * merges the book fields into the common parameters and serializes them to JSON. It signs that
 * JSON with a timestamp and sends it on an IO thread with retries. Results arrive on the main
 * thread. A BaseBean goes to showAddResult together with the caller's book and TextView.
 * Completion calls hideError and failure calls showError.
 */
package com.selnovik.xuetang.ui.recommend;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;

public class BookShelfAddPresenter extends RxPresenter<BookShelfContract.BookShelfView>
        implements BookShelfContract.BookShelfPresenter {

    public void addToBookShelf(int bookId, int bookChapterId, String bookAuthorId,
                               String bookImg, String bookStatus, String bookName,
                               String bookAuthorName, String bookCategoryId,
                               String bookCategoryName, String currentReadChapterSort,
                               RecommendBookBean book, TextView iv) {

        String accessToken = ApiManager.getInstance().accessToken;
        // This timestamp is passed both to sign and to addBookShelf, so the signed value and the
        // sent value are the same.
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> map = ApiManager.getInstance().getCommonParams();
        map.put("bookId", String.valueOf(bookId));
        map.put("bookChapterId", String.valueOf(bookChapterId));
        map.put("bookAuthorId", bookAuthorId);
        map.put("bookImg", bookImg);
        map.put("bookStatus", bookStatus);
        map.put("bookName", bookName);
        map.put("bookAuthorName", bookAuthorName);
        map.put("bookCategoryId", bookCategoryId);
        map.put("bookCategoryName", bookCategoryName);
        map.put("currentReadChapterSort", currentReadChapterSort);

        // The signature is computed over this exact string, and the same string is sent with the
        // request, so any change to map after this line would not be covered by the signature.
        String jsonString = JSON.toJSONString(map);

        String sign = ApiManager.getInstance().sign("bookShelfAdd", timestamp, jsonString);

        // Registers the domain key domain_space_name_book with RetrofitUrlManager before the call
        // is created.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://books.example");

        // The network call runs on the IO scheduler and is retried through RetryDelay(3, 3000)
        // before an error reaches onError; callbacks are observed on the main thread so the view
        // can be updated directly.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class).
                addBookShelf("1.0", timestamp, accessToken, jsonString, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // view is checked in every callback because it can be null when no view is
                        // attached at the time the response arrives.
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((BaseBean) o);
                    }

                    // A null bean is dropped; book and iv are passed through unchanged so the view
                    // knows which item and label the result belongs to.
                    public void onResult(BaseBean baseBean) {
                        if (baseBean != null && view != null) {

                            view.showAddResult(baseBean, book, iv);
                        }
                    }
                }));
    }
}
