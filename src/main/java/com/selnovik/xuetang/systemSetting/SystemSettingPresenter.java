/*
 * Sends a quiet-mode change to the server and returns the result to the view. updateQuietSetting
 * adds regId, userId and quiet to the common params, serialises them to JSON, passes them through
 * encryptIfNeeded and signs the result. It then subscribes on the io scheduler, delivers on the
 * main thread and registers the subscription with BasePresenter.
 */
package com.selnovik.xuetang.systemSetting;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import rx.schedulers.Schedulers;

public class SystemSettingPresenter extends BasePresenter<SystemSettingContract.View> {
    private XuetangApi apiService;


    @Inject
    public SystemSettingPresenter(XuetangApi api) {
        this.apiService = api;
    }

    public void updateQuietSetting(String regId, String userId, String quiet) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String,String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("regId",regId);
        params.put("userId",userId);
        params.put("quiet",quiet);
        String requestBody = new Gson().toJson(params);
        // The same name, jpushQuiet, is passed to both the encryption step and the version-1
        // signature, and the signature covers the timestamp and the data as sent rather than the
        // raw JSON.
        String signableString = "jpushQuiet";
        String dataString = ApiRequestHelper.getInstance().encryptIfNeeded(signableString, requestBody);
        String signature = ApiRequestHelper.getInstance().signVersion1(signableString, timestamp, dataString);

        addSubscription(apiService.fetchJPushQuiet("1.0",
                timestamp, nonce, dataString, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JPushQuiet>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onNext(JPushQuiet jPushQuiet) {
                        handleQuiet(jPushQuiet);
                    }

                    public void handleQuiet(JPushQuiet quiet) {
                        // Guards against a null body and against a view detached before the
                        // response arrived.
                        if (quiet!=null &&view!=null){
                            view.onQuietResult(quiet);
                        }
                    }
                }));
    }

}
