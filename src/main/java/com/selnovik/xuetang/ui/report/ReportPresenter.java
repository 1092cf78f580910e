/*
 * Sends a chapter error report to the server and reports the outcome to the report view.
 * submitReport adds book id, chapter id, description and type labels to the base parameters,
 * serializes them to JSON, signs that string, and subscribes to the API call on the IO scheduler
 * with results observed on the main thread. A non-null reply goes to onReportSuccess, completion
 * calls hideError and failure calls showError, each only while a view is attached.
 */
package com.selnovik.xuetang.ui.report;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.net.RetryDelay;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 提交报错业务逻辑层
 */
public class ReportPresenter extends RxPresenter<ReportContract.View2> implements ReportContract.Presenter<ReportContract.View2>{

    private Context context;

    public ReportPresenter(Context context) {
        this.context = context;
    }

    /**
     * 提交报错
     */
    public void submitReport(int bookId, int chapterId, String content, String reportType) {
        String machineCode = ApiManager.getInstance().machineCode;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> map = ApiManager.getInstance().getBaseParams();
        // The ids are sent as decimal strings, e.g. bookId 0 becomes "0"; all four values are put
        // unconditionally.
        map.put("bookId", String.valueOf(bookId));
        map.put("chapterId", String.valueOf(chapterId));
        map.put("content", content);
        map.put("reportType", reportType);
        // The signature is computed from this exact string, so every parameter must be in the map
        // before serialization to be covered by it.
        String data = JSON.toJSONString(map);
        String sign = ApiManager.getInstance().sign("bookReport", token, data);
        // addSubscription hands the subscription to the RxPresenter base; retryWhen passes each
        // failure to RetryDelay, which decides whether to resubscribe, so onError fires only once
        // it stops retrying.
        addSubscription(AppRetrofit.getInstance()
                .create(MobileApi.class)
                .reportBook("1.0", token, machineCode, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverResult(baseBean);
                    }

                    @Override
                    public void onCompleted() {
                        // On success RxJava calls onCompleted after onNext, so this runs after
                        // onReportSuccess.
                        if (null != ReportPresenter.this.view) {
                            ReportPresenter.this.view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != ReportPresenter.this.view) {
                            ReportPresenter.this.view.showError();
                        }
                    }

                    private void deliverResult(BaseBean baseBean) {
                        // A null reply is dropped without telling the view; onCompleted still
                        // follows.
                        if (null == baseBean) {
                            return;
                        }

                        if (null != ReportPresenter.this.view) {
                            ReportPresenter.this.view.onReportSuccess(baseBean);
                        }
                    }
                }
                ));
    }
}
