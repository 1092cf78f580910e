/*
 * Asks the server for the latest app version and passes the answer to the attached view.
 * checkVersion builds a signed request, runs it on the io scheduler and delivers the result on the
 * main thread. Every callback checks that a view is still attached, so results that arrive after
 * detachView are dropped.
 */
package com.selnovik.xuetang.about;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.start.LastVersion;
import com.google.gson.Gson;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AboutPresenter extends BasePresenter<AboutContract.AboutView> {

    private XuetangApi apiService;

    @Inject
    public AboutPresenter(XuetangApi apiService) {
        super();
        this.apiService = apiService;
    }

    /**
     * 获取版本号
     */
    public void checkVersion() {
        //获取检查版本参数列表
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String timestamp = helper.currentTimestamp();
        String nonce_str = helper.nonce;
        Gson gson = new Gson();
        String data = gson.toJson(helper.buildCommonParams());
        String sign = helper.signVersion1("lastVersion", timestamp, data);
        // addSubscription hands the subscription to BasePresenter.
        addSubscription(apiService
                .fetchLastVersion("1.0",
                        timestamp, nonce_str, data, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object object) {
                        handleLastVersion((LastVersion) object);
                    }

                    @Override
                    public void onCompleted() {
                        // On success onCompleted follows onNext, so showEmpty runs after
                        // showLastVersion.
                        if (view != null)
                            view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, ends in showContent, which the activity
                        // uses to check the network.
                        if (view != null)
                            view.showContent();
                    }

                    private void handleLastVersion(LastVersion lastVersion) {
                        if (null == lastVersion || view == null)
                            return;
                        view.showLastVersion(lastVersion);
                    }
                }));
    }
}
