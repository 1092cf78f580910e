/*
 * Sends a request that binds a third-party platform account to a user and passes the server's
 * answer to the attached view. bindThirdPlatform adds userId, openId and thirdPlatform to the
 * common parameters and serializes them to JSON. It then encodes and signs that body under the
 * "userBindThirdPlatform" action and calls the API with version "2.0", the timestamp, the nonce,
 * the body and the signature. The call runs on the io scheduler, and its results arrive on the
 * Android main thread.
 */
package com.selnovik.xuetang.accountSecurity;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;

public class BindThirdPlatformPresenter extends BasePresenter<AccountSecurityContract.View2> {
    private XuetangApi apiService;

    @Inject
    public BindThirdPlatformPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void bindThirdPlatform(String userId, String openId, String mThirdPlatform) {


        String nonce = ApiRequestHelper.getInstance().nonce;
        // The timestamp is read once, so the value given to signVersion2 is the same one sent with
        // the request.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("openId", openId);
        params.put("thirdPlatform", mThirdPlatform);

        Gson gson = new Gson();
        String content = gson.toJson(params);

        // The request body is encoded and signed before it is sent
        String entryContent = ApiRequestHelper.getInstance().encryptIfNeeded("userBindThirdPlatform", content);
        // The signature covers entryContent, the possibly encoded body, rather than the raw JSON,
        // so it matches what is actually sent.
        String signature = ApiRequestHelper.getInstance().signVersion2("userBindThirdPlatform", timestamp, entryContent);

        // The subscription is handed to addSubscription from BasePresenter.
        addSubscription(apiService.bindThirdPlatform("2.0", timestamp, nonce, entryContent, signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleBindResult((UserBindThirdPlatform)object);
                    }


                    public void handleBindResult(UserBindThirdPlatform userBindThirdPlatform){



                        // A null result is dropped without calling the view.
                        if(userBindThirdPlatform ==null){
                            return;
                        }

                        if(view!=null) {
                            view.onBindResult(userBindThirdPlatform);
                        }
                    }



                }));
    }
}
