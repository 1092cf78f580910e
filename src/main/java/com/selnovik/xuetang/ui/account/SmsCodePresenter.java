/*
 * Sends two SMS code requests, one asking the server to send a code to a phone number and one
 * checking the code the user entered, and reports each outcome to the view. Both methods add their
 * fields to the common parameters, serialise them to JSON, and sign them with their own method
 * name and a timestamp. They then subscribe through the MobileApi service, with schedulers from
 * RxSchedulers.applySchedulers(view). A reply with a null body, or one that arrives with no view
 * attached, is dropped. On failure the view gets both showError and that request's own error
 * callback.
 */
package com.selnovik.xuetang.ui.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.rxbus.RxSchedulers;

import java.util.HashMap;

import rx.Observer;

public class SmsCodePresenter extends RxPresenter<AccountContract2.View2> implements AccountContract2.Presenter<AccountContract2.View2> {

    private Context context;

    public SmsCodePresenter(Context context) {
        this.context = context;
    }

    public void sendSmsCode(String phone) {
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        // The phone number goes in as passed, and because it is added before serialising, it is
        // covered by the sign.
        params.put("phone", phone);

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("sendSmsCode", timestamp, param);

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .sendSmsCode("1.0", timestamp, appId, param, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverSendResult(baseBean);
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
                            // The request-specific callback lets the view tell a failed send from
                            // a failed verify, which the shared showError alone cannot do.
                            view.onSendCodeError();
                        }
                    }

                    private void deliverSendResult(BaseBean baseBean) {
                        // A null body counts as neither success nor error: the view gets no
                        // success callback and, when the stream then completes, only hideError.
                        if (view == null || baseBean == null) return;
                        view.onSendCodeSuccess(baseBean);
                    }
                }));
    }

    /**
     * Sends phone and code together under "verifySmsCode". Nothing here requires sendSmsCode to
     * have run first, and the code is not checked locally, only sent.
     */
    public void verifySmsCode(String phone, String code) {
        String appId = ApiManager.getInstance().appId;
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("phone", phone);
        params.put("code", code);

        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("verifySmsCode", timestamp, param);

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .verifySmsCode("1.0", timestamp, appId, param, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverVerifyResult(baseBean);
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
                            view.onVerifyCodeError();
                        }
                    }

                    private void deliverVerifyResult(BaseBean baseBean) {
                        if (view == null || baseBean == null) return;
                        view.onVerifyCodeSuccess(baseBean);
                    }
                }));
    }

}
