/*
 * Sends user feedback to the server and reports the outcome to the feedback view. submitFeedback
 * builds the request parameters, serializes them to JSON, signs that string, and subscribes to the
 * API call on the IO scheduler with results observed on the main thread. A non-null reply goes to
 * onFeedBackSuccess, completion calls hideError and failure calls showError, each only while a
 * view is attached.
 */
package com.selnovik.xuetang.ui.report;

import android.content.Context;
import android.text.TextUtils;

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
 * 反馈页面业务逻辑层
 */
public class FeedBackPresenter extends RxPresenter<FeedBackContract.View2> implements FeedBackContract.Presenter<FeedBackContract.View2>{

    private Context context;

    public FeedBackPresenter(Context context) {
        this.context = context;
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(String phone, String content) {

        // The phone number is optional and is put only when non-empty; content is always put,
        // since this method does no checks of its own and relies on the caller to validate it.
        String machineCode = ApiManager.getInstance().machineCode;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> map = ApiManager.getInstance().getBaseParams();
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        map.put("content", content);
        // The signature is computed from this exact string, so every parameter must be in the map
        // before serialization to be covered by it.
        String data = JSON.toJSONString(map);
        String sign = ApiManager.getInstance().sign("feedback", token, data);

        // addSubscription hands the subscription to the RxPresenter base; retryWhen passes each
        // failure to RetryDelay, which decides whether to resubscribe, so onError fires only once
        // it stops retrying.
        addSubscription(AppRetrofit.getInstance()
                .create(MobileApi.class)
                .submitFeedback("1.0", token, machineCode, data, sign)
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
                        // onFeedBackSuccess; the feedback view uses it to close its loading
                        // dialog.
                        if (null != FeedBackPresenter.this.view) {
                            FeedBackPresenter.this.view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != FeedBackPresenter.this.view) {
                            FeedBackPresenter.this.view.showError();
                        }
                    }

                    private void deliverResult(BaseBean baseBean) {
                        // A null reply is dropped without telling the view; onCompleted still
                        // follows.
                        if (null == baseBean) {
                            return;
                        }

                        if (null != FeedBackPresenter.this.view) {
                            FeedBackPresenter.this.view.onFeedBackSuccess(baseBean);
                        }
                    }
                }
                ));
    }
}
