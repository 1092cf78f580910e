/*
 * Sends the profile screen's two network calls, third-party binding and the version check, and
 * hands their results to the attached MineView. Each request starts from ApiManager's base
 * parameters, adds its own fields, serializes them to a JSON body and signs the call name, token
 * and body before calling MobileApi with version "1.0". Each subscription is registered with
 * addSubscription, and every callback checks the view for null before touching it.
 */
package com.selnovik.xuetang.ui.mine;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.AppVersionBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.rxbus.RxSchedulers;

import java.util.HashMap;

import rx.Observer;

public class MinePresenterImpl extends RxPresenter<MineContract.MineView> implements MineContract.MinePresenter<MineContract.MineView> {

    private Context context;

    public MinePresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * The platform name and openId arguments are captured by the observer below and passed back
     * unchanged with the result.
     */
    public void bindThirdPlatform(String thirdPlatform, String openId, String unionId) {
        String appKey = ApiManager.getInstance().appKey;
        String token = ApiManager.getInstance().getToken();
        HashMap<String, String> params = ApiManager.getInstance().getBaseParams();
        params.put("thirdPlatform", thirdPlatform);
        params.put("openId", openId);
        params.put("unionId", unionId);
        // The same body string is both signed and sent, so the params must not change after this
        // line.
        String body = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().sign("userBindThirdPlatform", token, body);
        // Thread switching for this request comes from RxSchedulers.applySchedulers, which is
        // given the view.
        addSubscription(AppRetrofit.getInstance()
                .create(MobileApi.class)
                .bindThirdPlatform("1.0", token, appKey, body, sign)
                .compose(RxSchedulers.applySchedulers(view))
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Completion clears any error state, and failure calls showError, which
                        // MineFragment leaves empty.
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
                    public void onNext(BaseBean resultBean) {
                        handleBindResult(resultBean);
                    }

                    private void handleBindResult(BaseBean resultBean) {
                        // Drops null responses and results that arrive after the view is gone.
                        if (view != null && resultBean != null) {
                            view.showBindResult(resultBean, thirdPlatform, openId);
                        }
                    }
                })
        );
    }

    public void checkAppVersion() {
        String token = ApiManager.getInstance().getToken();
        String appKey = ApiManager.getInstance().appKey;
        HashMap<String,String> params = ApiManager.getInstance().getBaseParams();
        // Adds the fixed platformId to the base params before signing under the call name
        // appVersion.
        params.put("platformId", "1");
        String body = JSON.toJSONString(params);
        String sign = ApiManager.getInstance().sign("appVersion", token, body);
        // The request runs on an IO thread and results come back on the Android main thread, so
        // showAppVersion can update views directly.
        addSubscription(AppRetrofit.getInstance()
                .create(MobileApi.class)
                .getAppVersion("1.0", token, appKey, body, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVersionBean>() {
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
                    public void onNext(AppVersionBean appVersionBean) {
                        handleAppVersion(appVersionBean);
                    }

                    private void handleAppVersion(AppVersionBean appVersionBean) {
                        // A null response or a missing view is dropped, so showAppVersion is only
                        // ever given a non-null bean.
                        if (appVersionBean != null && view != null) {
                            view.showAppVersion(appVersionBean);
                        }
                    }
                })
        );
    }
}
