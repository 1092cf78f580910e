/*
 * Loads a user's home data through the API and hands it to the attached view. loadUserHome builds
 * a signed request, runs it on the IO scheduler and delivers results on the Android main thread.
 * The subscription is registered with the base presenter.
 */
package com.selnovik.xuetang.userHome;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import rx.schedulers.Schedulers;

public class UserHomePresenter extends BasePresenter<UserHomeContract.View2> {
    private XuetangApi apiClient;

    @Inject
    public UserHomePresenter(XuetangApi apiClient) {
        this.apiClient = apiClient;
    }

    public void loadUserHome(int userId){

        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId + "");
        // The signature on the next line is computed over the data string produced here, so all
        // params must be in place before this step.
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("userHome", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("userHome", timestamp, data);

        addSubscription(apiClient.fetchUserHome("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // The view may be null once it is detached, so each callback checks it.
                        // Completion maps to showEmpty and errors map to showContent.
                        if (view!= null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view!= null) view.showContent();
                    }

                    @Override
                    public void onNext(Object object) {
                        // Each emitted item is cast to UserHome, so the API's observable must emit
                        // that type.
                        handleUserHome((UserHome) object);
                    }

                    public void handleUserHome(UserHome userHome) {
                        if (userHome != null && view != null) {
                            view.showUserHome(userHome);
                        }
                    }
                }));
    }
}
