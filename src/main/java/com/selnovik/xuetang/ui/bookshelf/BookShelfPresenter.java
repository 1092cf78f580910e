/*
 * Issues the bookshelf screen's network requests and forwards each result to the attached view.
 * Every load method follows one recipe: take the base parameters, add its own fields, serialize
 * them to JSON, sign that JSON with the endpoint name and timestamp, and point the book domain at
 * its base URL. It then subscribes on the io scheduler with RetryDelay and delivers on the main
 * thread, and each subscription goes through addSubscription. The shelf list and must-read calls
 * use version 2.0 with getSignV2; delete and both chapter calls use 1.0 with getSign, and the
 * chapter calls build their service with createChapterService.
 */
package com.selnovik.xuetang.ui.bookshelf;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.BookShelfBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.ShelfBean;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class BookShelfPresenter extends RxPresenter<BookShelfContract.View2> implements BookShelfContract.Presenter {
    private Context context;

    public BookShelfPresenter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Sends page, limit and readTaste as strings alongside the base parameters; page 1 and limit
     * 20 become "1" and "20".
     */
    public void loadBookShelf(int page, int limit, String readTaste) {
        String appId = ApiManager.getInstance().appId;
        // This one currentTime value is both signed and sent with the request.
        String currentTime = ApiManager.getInstance().getCurrentTime();
        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("readTaste", readTaste);
        // The JSON string p is what gets signed and what is sent, so params must be complete
        // before this line.
        String p = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSignV2("bookShelfList", currentTime, p);

        // Registers the base URL under the domain key before each request, so the service call
        // made next resolves to it through RetrofitUrlManager.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Network work runs on the io scheduler and callbacks on the main thread; failures pass
        // through RetryDelay(3, 3000) before onError is reached.
        addSubscription(AppRetrofit.getInstance()
                .createService(MobileApi.class)
                .getBookShelfList("2.0", currentTime, appId, p, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookShelfBean>() {
                    // Called only after the stream succeeds, so each request ends in exactly one
                    // of hideError or showError.
                    @Override
                    public void onCompleted() {
                        // The view is checked in every callback because the reply comes later and
                        // the view may be null by then.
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
                    public void onNext(BookShelfBean bookShelfBean) {
                        // A null body is ignored, and completion still hides the error.
                        if (bookShelfBean != null && view != null) {
                            view.showBookShelf(bookShelfBean);
                        }
                    }
                }));
    }

    /**
     * bookIds is sent as given, so its format is up to the caller.
     */
    public void deleteBookShelf(String bookIds) {
        String appId = ApiManager.getInstance().appId;
        String currentTime = ApiManager.getInstance().getCurrentTime();
        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("bookIds", bookIds);
        String p = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("bookShelfDelete", currentTime, p);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        // Delete uses version 1.0 and getSign, unlike the shelf list.
        addSubscription(AppRetrofit.getInstance()
                .createService(MobileApi.class)
                .deleteBookShelf("1.0", currentTime, appId, p, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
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
                    public void onNext(BaseBean baseBean) {
                        // Any non-null result is passed on whatever its status, and the view
                        // decides what it means.
                        if (baseBean != null && view != null) {
                            view.showDeleteResult(baseBean);
                        }
                    }
                }));
    }

    /**
     * Sends only the base parameters to the todayMustRead endpoint.
     */
    public void loadTodayMustRead(String readTaste) {
        String appId = ApiManager.getInstance().appId;
        String currentTime = ApiManager.getInstance().getCurrentTime();
        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        String p = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSignV2("todayMustRead", currentTime, p);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        addSubscription(AppRetrofit.getInstance()
                .createService(MobileApi.class)
                .getTodayMustRead("2.0", currentTime, appId, p, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ShelfRecommendBean>>() {
                    @Override
                    public void onCompleted() {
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
                    public void onNext(ArrayList<ShelfRecommendBean> books) {
                        if (books != null && view != null) {
                            view.showTodayMustRead(books);
                        }
                    }
                }));
    }

    /**
     * Only bookId is sent. bean, lastChapterIndex and lastUpdateTime stay in the callback's
     * closure and go back to the view with the chapters, so the reply is matched to the shelf
     * entry that asked for it.
     */
    public void loadChapters(final int bookId, final ShelfBean bean, final int lastChapterIndex, final String lastUpdateTime) {
        String appId = ApiManager.getInstance().appId;
        String currentTime = ApiManager.getInstance().getCurrentTime();
        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        //保存请求参数
        params.put("bookId", String.valueOf(bookId));
        //转换对象为json字符串
        String p = JSON.toJSONString(params);
        //生成签名
        String sign = ApiManager.getInstance().getSign("bookChapterList", currentTime, p);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        addSubscription(AppRetrofit.getInstance()
                .createChapterService(MobileApi.class)
                .getBookChapterList("1.0", currentTime, appId, p, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<DirectoryBean>>() {
                    @Override
                    public void onCompleted() {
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
                    public void onNext(ArrayList<DirectoryBean> chapters) {
                        // An empty list is still passed on; only null is dropped.
                        if (chapters != null && view != null) {
                            view.showChapters(chapters, bean, lastChapterIndex, lastUpdateTime);
                        }
                    }
                }));
    }

    /**
     * Same request as loadChapters, but the result goes to showRecommendChapters together with the
     * ShelfRecommendBean.
     */
    public void loadRecommendChapters(final int bookId, final ShelfRecommendBean bean, final int lastChapterIndex, final String lastUpdateTime) {
        String appId = ApiManager.getInstance().appId;
        String currentTime = ApiManager.getInstance().getCurrentTime();
        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        //保存请求参数
        params.put("bookId", String.valueOf(bookId));
        //转换对象为json字符串
        String p = JSON.toJSONString(params);
        //生成签名
        String sign = ApiManager.getInstance().getSign("bookChapterList", currentTime, p);

        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://api.example");
        addSubscription(AppRetrofit.getInstance()
                .createChapterService(MobileApi.class)
                .getBookChapterList("1.0", currentTime, appId, p, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<DirectoryBean>>() {
                    @Override
                    public void onCompleted() {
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
                    public void onNext(ArrayList<DirectoryBean> chapters) {
                        if (chapters != null && view != null) {
                            view.showRecommendChapters(chapters, bean, lastChapterIndex, lastUpdateTime);
                        }
                    }
                }));
    }
}
