/*
 * Fetches category lists and category book pages from the mobile API and hands them to an attached
 * View2. Each request starts from the shared base parameters, adds its own fields, serializes them
 * to JSON and signs that string with the method name and token. The call runs on the io scheduler,
 * is retried through RetryDelay, and delivers results on the main thread. onNext passes a non-null
 * list to the view, onError calls showError and onCompleted calls hideError, each only while a
 * view is attached.
 */
package com.selnovik.xuetang.ui.category;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.CategoryBookBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class CategoryPresenter extends RxPresenter<CategoryContract.View2> implements
        CategoryContract.Presenter<CategoryContract.View2> {

    private Context context;

    public CategoryPresenter(Context context) {
        this.context = context;
    }

    /**
     * readTaste is the channel from CategoryChildFragment; the category list request uses API
     * version 1.0 and sign.
     */
    public void loadCategories(String readTaste) {
        String appId = ApiManager.getInstance().appId;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> paramsMap = ApiManager.getInstance().getBaseParams();
        paramsMap.put("readTaste", readTaste);
        String data = JSON.toJSONString(paramsMap);
        String sign = ApiManager.getInstance().sign("categoryList", token, data);
        // The subscription is passed to addSubscription of the base presenter.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getCategoryList("1.0", token, appId, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                            if (view != null) {
                                view.hideError();
                            }
                    }

                    @Override
                    public void onError(Throwable error) {
                            if (view != null) {
                                view.showError();
                            }
                    }

                    @Override
                    public void onNext(Object data) {
                        // The payload is cast unchecked to a category list; deliverCategories
                        // drops a null list without calling the view.
                        deliverCategories((ArrayList<CategoryBean>) data);
                    }

                    public void deliverCategories(ArrayList<CategoryBean> categories) {
                        if (categories == null) {
                            return;
                        }
                        if (view != null) {
                            view.showCategories(categories);
                        }
                    }
                }));
    }

    /**
     * page and rows are sent as page and limit, and isOver as finish; unlike loadCategories this
     * uses API version 2.0 and signV2 with the bookList method name.
     */
    public void loadBooks(int page, int rows, String rankType, String isOver, String words, String bookCategoryId) {
        String appId = ApiManager.getInstance().appId;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> paramsMap = ApiManager.getInstance().getBaseParams();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("limit", String.valueOf(rows));
        paramsMap.put("rankType", rankType);
        paramsMap.put("finish", isOver);
        paramsMap.put("words", words);
        paramsMap.put("bookCategoryId", bookCategoryId);
        String data = JSON.toJSONString(paramsMap);
        String sign = ApiManager.getInstance().signV2("bookList",token, data);

        // Registers the base address for the book domain key with RetrofitUrlManager on every
        // call, before the request is built.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getCategoryBookList("2.0", token, appId, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                            // In the fragments hideError only ends the refresh indicators.
                            if(view != null){
                                view.hideError();
                            }
                    }

                    @Override
                    public void onError(Throwable error) {
                            if(view != null){
                                view.showError();
                            }
                    }

                    @Override
                    public void onNext(Object data) {
                        // The payload is cast unchecked to a book list; a null list never reaches
                        // showBooks.
                        deliverBooks((ArrayList<CategoryBookBean>) data);
                    }
                    public void deliverBooks(ArrayList<CategoryBookBean> books) {
                        if (books == null) {
                            return;
                        }
                        if (view != null) {
                            view.showBooks(books);
                        }
                    }
                }));
    }
}
