/*
 * Requests an OSS upload token for a user and passes it to the attached view. The common
 * parameters plus userId are turned into JSON, encrypted when the helper decides it is needed for
 * ossTokenGen, and signed with the timestamp. The call runs on an io thread with retries and
 * reports back on the main thread.
 */
package com.selnovik.xuetang.upload;

import com.google.gson.Gson;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.userCenter.OssTokenGen;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests the OSS upload token (ossTokenGen) for image uploads from the web pages.
 */
public class BookPresenter extends BasePresenter<UploadContract.BookShareView> {
    private XuetangApi apiService;

    @Inject
    public BookPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void requestUploadToken(String userId) {
        // The helper's nonce field is sent as it is, next to a freshly made timestamp.
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        // data is what gets both signed and sent, so the signature is computed from this possibly
        // encrypted text and must come after it.
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("ossTokenGen", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1("ossTokenGen", timestamp, data);

        addSubscription(apiService.fetchOssToken("1.0", timestamp, nonce, data, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssTokenGen>() {
                    @Override
                    public void onNext(OssTokenGen ossTokenGen) {
                        // The token reaches the view only when both the token and the view are
                        // present.
                        if (ossTokenGen != null && view != null) {
                            view.onOssTokenLoaded(ossTokenGen);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // On completion the view is switched to its empty state. On error it is
                        // switched to its content state instead; only one of these runs per
                        // request.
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
                }));
    }
}
