/*
 * Requests a page of book categories from XuetangApi and hands the list to the attached view.
 * loadBookCategories builds the common parameters, adds the filter and paging values, and
 * serializes them to JSON. It passes that JSON through encryptIfNeeded and signs the result. The
 * Rx request runs on the io scheduler and delivers its callbacks on the Android main thread, where
 * the view may be touched.
 */
package com.selnovik.xuetang.bookCategory;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class BookCategoryPresenter extends BasePresenter<BookCategoryContract.BookCategoryView> {

  private XuetangApi apiService;

  @Inject
  public BookCategoryPresenter(XuetangApi apiService) {
    this.apiService = apiService;
  }

  public void loadBookCategories(String categoryId, int orderType, int isProgress, int isVip, int page, int limit) {
    // The timestamp is captured once, so the same value goes into both the signature and the
    // request.
    String time_stamp = ApiRequestHelper.getInstance().currentTimestamp();
    String nonce = ApiRequestHelper.getInstance().nonce;
    HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
    params.put("categoryId", categoryId);
    // Numbers become decimal strings by concatenation, e.g. a page of 2 is sent as "2".
    params.put("orderType", orderType + "");
    params.put("isProgress", isProgress + "");
    params.put("isVip", isVip + "");
    params.put("page", page + "");
    params.put("limit", limit + "");
    String data = ApiRequestHelper.getInstance().encryptIfNeeded("bookCategoryList",
        new Gson().toJson(params));
    // The signature covers data as returned by encryptIfNeeded, so every parameter must be in
    // place before the JSON is built.
    String sign = ApiRequestHelper.getInstance().signVersion1("bookCategoryList", time_stamp, data);
    addSubscription(
        apiService.fetchBookCategories("1.0", time_stamp, nonce, data, sign)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .retryWhen(new RetryWithDelay(3,
                1000 * 3))
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<BookCategory>>() {
                 public void showBookCategories(List<BookCategory> bookCategories) {
                   // Delivery is skipped when either the list or the view is null.
                   if (bookCategories != null) {
                     if (view != null) {
                       view.showBookCategories(bookCategories);
                     }
                   }
                 }

                 @Override public void onNext(List<BookCategory> bookCategories) {
                   showBookCategories(bookCategories);
                 }

                @Override public void onCompleted() {
                  if (view != null) {
                    view.showEmpty();
                  }
                 }

                 @Override public void onError(Throwable e) {
                   if (view != null) {
                     view.showContent();
                   }
                 }
               }));
  }
}
