/*
 * Loads recommendation sections from the server and hands them to the attached view. The request
 * is built from the common parameters plus type, page and sex, turned into JSON, and signed. It is
 * then sent on an io thread with retries, and results are delivered on the main thread. The
 * subscription is handed to the base presenter through addSubscription.
 */
package com.selnovik.xuetang.ui.recommend;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.RecommendHomeBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendPresenter extends RxPresenter<RecommendContract.RecommendView> {

    private final Context context;

    public RecommendPresenter(Context context) {
        this.context = context;
    }

    /**
     * The recommendation sections of a page type ("4" the home page, "5" finished books), for page
     * and sex; they reach showRecommendList with the page asked for.
     */
    public void loadRecommendList(String type, int page, int sex) {
        // The same timestamp goes into both the signature and the request, so the two agree.
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("sex", String.valueOf(sex));
        // This JSON text is both signed and sent, so every parameter has to be in params before
        // this line; a put after it would reach neither.
        String data = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().sign("bookRecommend", timestamp, data);
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getBookRecommend("1.0", timestamp, ApiManager.getInstance().appId, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<RecommendHomeBean>>() {
                    @Override
                    public void onCompleted() {
                        // view is checked in every callback because it may be detached by the time
                        // a response reaches the main thread.
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a subscription with either onCompleted or onError, never
                        // both, so a request either hides the error state or shows it.
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<RecommendHomeBean> beans) {
                        // A null list is dropped. page is the method's own argument, captured by
                        // the callback, not a value read from the response.
                        if (beans != null && view != null) {
                            view.showRecommendList(beans, page);
                        }
                    }
                }));
    }
}
