/*
 * Loads the user's reading records page by page, and the chapter list of a selected book, and
 * passes both to the attached view. Each request adds its fields to the common parameters,
 * serialises them as JSON, signs them with an API name and subscribes. Results reach showRecords
 * or showChapters. Completion calls hideError and failure calls showError, each only while a view
 * is attached. requestChapters sends only the book id and keeps the record, sort and remark so the
 * view can open the reader once the chapters arrive.
 */
package com.selnovik.xuetang.ui.record;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;
import com.iyoo.framework.rxbus.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrowseRecordPresenter extends RxPresenter<BrowseRecordContract.BrowseRecordViewContract>
        implements BrowseRecordContract.BrowseRecordPresenterContract<BrowseRecordContract.BrowseRecordViewContract> {
    
    private Context context;
    
    public BrowseRecordPresenter(Context context) {
        this.context = context;
    }
    
    /**
     * Sends page and limit as strings, signs the request with getSign under "readLogsList" with
     * API version "1.0", and takes its threading from RxSchedulers.applySchedulers(view).
     */
    public void requestBrowseRecords(int page, int limit) {
        String versionName = ApiManager.getInstance().versionName;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> common = ApiManager.getInstance().getCommonParams();
        common.put("page", String.valueOf(page));
        common.put("limit", String.valueOf(limit));
        String params = JSON.toJSONString(common);
        String sign = ApiManager.getInstance().getSign("readLogsList", token, params);
        addSubscription(AppRetrofit.getInstance().createService(MobileApi.class).getReadLogsList("1.0", token, versionName, params, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleRecords((ArrayList<BrowseRecordBean>) o);
                    }
                    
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
                    
                    public void handleRecords(ArrayList<BrowseRecordBean> records) {
                        // A detached view or a null list drops the result without calling
                        // showRecords.
                        if (view == null || records == null) {
                            return;
                        }
                        view.showRecords(records);
                    }
                }));
    }
    
    /**
     * Only bookId goes into the request. records, sort and reMark are captured by the observer and
     * handed back in showChapters.
     */
    public void requestChapters(int bookId, BrowseRecordBean records, int sort, String reMark) {
        String versionName = ApiManager.getInstance().versionName;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> common = ApiManager.getInstance().getCommonParams();
        common.put("bookId", String.valueOf(bookId));
        String params = JSON.toJSONString(common);
        String sign = ApiManager.getInstance().getSign("bookChapterList", token, params);
        // Maps the named domain to the content host before the book service is created.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_book", "https://content-api.example");
        // The request runs on an IO thread, is retried through RetryDelay, and delivers its result
        // on the main thread.
        addSubscription(AppRetrofit.getInstance().createBookService(MobileApi.class).getBookChapterList("1.0", token, versionName, params, sign).subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleChapters((ArrayList<DirectoryBean>) o);
                    }
                    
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
                    
                    public void handleChapters(ArrayList<DirectoryBean> directories) {
                        // A null chapter list or a detached view skips showChapters, so the reader
                        // does not open for this tap.
                        if (directories == null || view == null) {
                            return;
                        }
                        view.showChapters(directories, records, sort, reMark);
                    }
                }));
    }
}
