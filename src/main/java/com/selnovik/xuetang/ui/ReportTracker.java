/*
 * Builds a signed bookStatistics request from the common API parameters plus the report's fields
 * and sends it on the io scheduler. report ignores the answer. reportReadCount hands the answer to
 * the view set with attachView. Both subscriptions go through addSubscription.
 */
package com.selnovik.xuetang.ui;

import com.alibaba.fastjson.JSON;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.ui.contract.ReportView;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends book statistics (bookStatistics): a type ("1" pages read, "2" a category opened, "3" a
 * category page loaded, "4" a book opened from a category) with the book, count, category, channel
 * and page flag it concerns.
 */
public class ReportTracker extends RxPresenter<ReportView> {

    /**
     * Must come before reportReadCount for the answer to reach a screen; without a view the answer
     * is dropped.
     */
    public void attachView(ReportView view) {
        setView(view);
    }

    public void report(String bookId, String type, String readCount, String categoryId, String channel, String page) {
        // The answer is ignored and errors are only printed, so a failed report is not retried.
        addSubscription(send(bookId, type, readCount, categoryId, channel, page)
                .subscribe(bean -> {
                }, Throwable::printStackTrace));
    }

    /**
     * As report; a view that is attached hears the answer.
     */
    public void reportReadCount(String bookId, String type, String readCount, String categoryId, String channel, String page) {
        addSubscription(send(bookId, type, readCount, categoryId, channel, page)
                .subscribe(bean -> {
                    // A null answer or a missing view is skipped instead of passed on.
                    if (view != null && bean != null) view.onReadCountReset(bean);
                }, Throwable::printStackTrace));
    }

    private Observable<BaseBean> send(String bookId, String type, String readCount, String categoryId, String channel, String page) {
        // The timestamp is taken once, so the signature and the request carry the same value.
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("bookId", bookId);
        params.put("type", type);
        params.put("readCount", readCount);
        params.put("categoryId", categoryId);
        params.put("channelId", channel);
        params.put("page", page);
        String data = JSON.toJSONString(params);
        // The signature covers the method name, the timestamp and this exact JSON string, so data
        // must not change between signing and sending.
        String sign = ApiManager.getInstance().sign("bookStatistics", timestamp, data);
        // The request runs on the io scheduler and the answer arrives on the main thread, where
        // the view callback can touch the UI.
        return AppRetrofit.getInstance().create(MobileApi.class)
                .reportBookStatistics("1.0", timestamp, ApiManager.getInstance().salt, data, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
