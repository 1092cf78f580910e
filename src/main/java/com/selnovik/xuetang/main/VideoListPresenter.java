/*
 * Loads one page of the video list for a NewsView. loadVideoList serializes the common fields plus
 * the paging and filter values with fastjson, encrypts them if needed, signs them, and calls
 * fetchNewsListThree off the main thread. Results come back on the main thread to
 * VideoListSuccessAction, which calls showVideos; failures go to VideoListErrorAction, which calls
 * showError.
 */
package com.selnovik.xuetang.main;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VideoListPresenter extends BasePresenter<NewsContract.NewsView> {
    private XuetangApi apiService;

    @Inject
    public VideoListPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadVideoList(String userId, String type, int page, int limit, String channelId) {
        ApiRequestHelper helper = ApiRequestHelper.getInstance();
        String timestamp = helper.currentTimestamp();
        String nonce = helper.nonce;

        HashMap<String, String> map = helper.buildCommonParams();
        map.put("userId", userId);
        map.put("type", type);
        // Page and limit are sent as decimal strings, for example page 2 becomes "2", because the
        // field map holds only strings.
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        map.put("channelId", channelId);

        String params = JSON.toJSONString(map);
        // Encryption comes before signing, so the signature covers the payload actually sent.
        params = helper.encryptIfNeeded("videoList", params);
        String sign = helper.signVersion1("videoList", timestamp, params);
        Subscription subscription = apiService.fetchNewsListThree("1.0", timestamp, nonce, params, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VideoListSuccessAction.create(this),
                        VideoListErrorAction.create(this));
        addSubscription(subscription);
    }

    void showVideos(List videos) {
        view.showNews(videos);
    }

    void showError(java.lang.Throwable error) {
        view.showContent();
    }
}
