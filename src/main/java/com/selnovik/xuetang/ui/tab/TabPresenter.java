/*
 * Sends five signed calls to the mobile API (app version check, registration award, activity draw,
 * push registration and push login-status update) and hands each result to the attached view.
 * Every method follows the same path. It reads the session and app key from ApiManager, adds any
 * call-specific field to the request parameters, and serializes them to JSON with fastjson. It
 * then signs that JSON with the session under an action name and sends all of it through a
 * MobileApi proxy from AppRetrofit. The request runs on the IO scheduler and results come back on
 * the Android main thread, where the observer clears or shows the error state or passes the bean
 * to the view.
 */
package com.selnovik.xuetang.ui.tab;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.AppVersionBean;
import com.selnovik.xuetang.bean.RegisterAwardBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;

import java.util.HashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabPresenter extends RxPresenter<TabContract.View2> implements TabContract.Presenter<TabContract.View2> {

    private Context context;

    public TabPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void checkAppVersion() {
        String session = ApiManager.getInstance().getSession();
        String appKey = ApiManager.getInstance().appKey;
        HashMap<String, String> reqParam = ApiManager.getInstance().getRequestParams();
        // platformId is put before serialization, so it is both sent in data and covered by the
        // signature.
        reqParam.put("platformId", "1");
        String data = JSON.toJSONString(reqParam);
        String signature = ApiManager.getInstance().getSignature("appVersion", session, data);
        // subscribeOn keeps the network call off the main thread. observeOn moves every callback
        // back onto it so the view can update UI directly.
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getAppVersion("1.0", session, appKey, data, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVersionBean>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava 1, onCompleted and onError are exclusive terminal events. So
                        // the error state is cleared only after a successful stream, after onNext
                        // has delivered the bean. The null check covers a callback arriving when
                        // no view is attached.
                        if (view != null) {
                            view.hideError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure onCompleted is never called, so the error state shown here
                        // stays until a later call completes.
                        if (view != null) {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(AppVersionBean versionBean) {
                        // A null bean is dropped. In that case the view only sees hideError from
                        // onCompleted.
                        if (versionBean != null && view != null) {
                            view.onVersionChecked(versionBean);
                        }
                    }
                })
        );
    }

    /**
     * 领取注册奖励
     */
    @Override
    public void requestRegisterAward(String activityId) {
        String session = ApiManager.getInstance().getSession();
        String appKey = ApiManager.getInstance().appKey;
        HashMap<String, String> reqParam = ApiManager.getInstance().getRequestParams();
        // activityId goes into the map before serialization, so the server receives it inside the
        // signed data string.
        reqParam.put("activityId", activityId);
        String data = JSON.toJSONString(reqParam);
        // The flow matches checkAppVersion but is signed under registerAward, and success goes to
        // onRegisterAwardResult.
        String signature = ApiManager.getInstance().getSignature("registerAward", session, data);
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .getRegisterAward("1.0", session, appKey, data, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterAwardBean>() {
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
                    public void onNext(RegisterAwardBean registerAwardBean) {
                        if (registerAwardBean != null && view != null) {
                            view.onRegisterAwardResult(registerAwardBean);
                        }
                    }
                })
        );

    }

    @Override
    public void requestDrawActivity(String activityId) {
        String session = ApiManager.getInstance().getSession();
        String appKey = ApiManager.getInstance().appKey;
        HashMap<String, String> reqParam = ApiManager.getInstance().getRequestParams();
        reqParam.put("activityId", activityId);
        String data = JSON.toJSONString(reqParam);
        String signature = ApiManager.getInstance().getSignature("drawActivity", session, data);
        // Before the request is created, this registers the base URL that RetrofitUrlManager maps
        // to the domain name domain_space_name_order. It runs again on every call of this method.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_order", "https://store.example");
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .drawActivity("1.0", session, appKey, data, signature)
                .subscribeOn(Schedulers.io())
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
                        // The draw result arrives as a plain BaseBean. A non-null one is passed on
                        // through onAwardClaimed.
                        if (baseBean != null && view != null) {
                            view.onAwardClaimed(baseBean);
                        }
                    }
                })
        );

    }

    @Override
    public void registerPush(String regId) {
        String session = ApiManager.getInstance().getSession();
        String appKey = ApiManager.getInstance().appKey;
        HashMap<String, String> reqParam = ApiManager.getInstance().getRequestParams();
        // regId is signed along with the shared parameters under the pushRegister action.
        reqParam.put("regId", regId);
        String data = JSON.toJSONString(reqParam);
        String signature = ApiManager.getInstance().getSignature("pushRegister", session, data);
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .registerPush("1.0", session, appKey, data, signature)
                .subscribeOn(Schedulers.io())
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
                        // A successful registration is reported through onNoticeLoaded.
                        if (baseBean != null && view != null) {
                            view.onNoticeLoaded(baseBean);
                        }
                    }
                })
        );
    }


    @Override
    public void updateLoginStatus() {
        String session = ApiManager.getInstance().getSession();
        String appKey = ApiManager.getInstance().appKey;
        // No call-specific field is added, so data holds only what getRequestParams returns.
        HashMap<String, String> reqParam = ApiManager.getInstance().getRequestParams();
        String data = JSON.toJSONString(reqParam);
        // This is signed under pushUpdateLoginStatus, with success reported through onDataLoaded.
        String signature = ApiManager.getInstance().getSignature("pushUpdateLoginStatus", session, data);
        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .updatePushLoginStatus("1.0", session, appKey, data, signature)
                .subscribeOn(Schedulers.io())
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
                        if (baseBean != null && view != null) {
                            view.onDataLoaded(baseBean);
                        }
                    }
                })
        );
    }

}
