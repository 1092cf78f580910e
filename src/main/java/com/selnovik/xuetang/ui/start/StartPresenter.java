/*
 * Performs the visitor login for the start screen. requestVisitorLogin takes the shared request
 * parameters and adds the device guid. It serialises them to JSON and signs that JSON together
 * with the method name and timestamp. The call runs on the io scheduler and reports back on the
 * main thread. A non-null result goes to the view's onVisitorLogin, an error calls showError and
 * completion calls hideError, each only while a view is attached.
 */
package com.selnovik.xuetang.ui.start;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.MobileApi;
import com.iyoo.framework.base.RxPresenter;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;

import java.util.HashMap;

import rx.Observer;

public class StartPresenter extends RxPresenter<StartContract.View2> implements StartContract
        .Presenter {

    private Context context;

    public StartPresenter(Context context) {
        this.context = context;
    }

    /**
     * 访客登录
     */
    public void requestVisitorLogin(String guid) {

        String timestamp = ApiManager.getInstance().getTimestamp();
        String appId = ApiManager.getInstance().appId;
        HashMap map = ApiManager.getInstance().getCommonParams();
        // Concatenating with an empty string turns a null guid into the text "null" rather than
        // storing a null entry.
        map.put("guid", guid + "");

        String data = JSON.toJSONString(map);
        // The same timestamp and data string are passed to the signature and to the request below,
        // so the two stay consistent.
        String sign = ApiManager.getInstance().sign("visitorLogin", timestamp, data);

        addSubscription(AppRetrofit.getInstance().create(MobileApi.class)
                .visitorLogin("1.0", timestamp, appId, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<VisitorLogin>() {
                    @Override
                    public void onNext(VisitorLogin login) {
                        deliverVisitorLogin(login);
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

                    public void deliverVisitorLogin(VisitorLogin visitorLogin) {
                        if (visitorLogin != null) {
                            if (view != null) {
                                view.onVisitorLogin(visitorLogin);
                            }
                        }
                    }

                }));
    }
}
