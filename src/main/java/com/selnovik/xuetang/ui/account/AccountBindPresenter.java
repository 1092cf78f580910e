/*
 * Sends two signed account requests through the MobileApi service, one binding a third-party
 * platform identity to the account and one unbinding push, and hands each reply to the attached
 * view. Each method takes the common parameters, adds its own fields, serialises the map to JSON,
 * signs it with a method name and a timestamp, and registers the subscription with
 * addSubscription. A reply reaches the view only when both the view and the reply are non-null.
 * Completion calls hideError and failure calls showError.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountBindPresenter extends RxPresenter<AccountContract.View2> implements AccountContract.Presenter<AccountContract.View2> {

    private Context context;

    public AccountBindPresenter(Context context) {
        this.context = context;
    }

    /**
     * Binds the given platform identity, signed under "userBindThirdPlatform"; thirdPlatform,
     * openId and unionId go into the map as passed.
     */
    public void bindThirdPlatform(String thirdPlatform, String openId, String unionId) {
        // Read once into locals because the same appId and timestamp are passed both to getSign
        // and to the request.
        final String appId = ApiManager.getInstance().appId;
        final String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("thirdPlatform", thirdPlatform);
        params.put("openId", openId);
        params.put("unionId", unionId);

        // Serialise only after every put: this string is both what getSign receives and what the
        // request sends, so a later put would reach neither.
        final String param = JSON.toJSONString(params);
        final String sign = ApiManager.getInstance().getSign("userBindThirdPlatform", timestamp, param);

        // Threading is left to RxSchedulers.applySchedulers(view) here, whereas unbindPush sets
        // its schedulers itself.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .bindThirdPlatform("1.0", timestamp, appId, param, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        deliverBindResult(baseBean);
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

                    private void deliverBindResult(BaseBean baseBean) {
                        if (view == null || baseBean == null) return;
                        // thirdPlatform and openId are the method arguments captured by the
                        // observer, passed back so the view can match the reply to the identity it
                        // asked to bind.
                        view.onBindResult(baseBean, thirdPlatform, openId);
                    }
                }));
    }

    /**
     * Unbinds push with the common parameters alone, signed under "pushUnbind"; the reply goes to
     * onLogoutResult.
     */
    public void unbindPush() {
        String timestamp = ApiManager.getInstance().getTimestamp();
        String appId = ApiManager.getInstance().appId;
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();

        final String param = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().getSign("pushUnbind", timestamp, param);

        // The request runs on the io scheduler and every callback runs on the Android main thread,
        // where the view may be touched.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .unbindPush("1.0", timestamp, appId, param, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        deliverUnbindResult(baseBean);
                    }

                    private void deliverUnbindResult(BaseBean baseBean) {
                        if (baseBean == null || view == null) return;
                        view.onLogoutResult(baseBean);
                    }
                }));
    }
}
