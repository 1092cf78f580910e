package com.selnovik.xuetang.chat.di;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.base.BasePresenter;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Records clicks on the chat novel pages (recruit banner, creation buttons, first category link)
 * with the talk click-log calls. The replies carry nothing the screens need, so they are dropped.
 */
public class ClickLogPresenter extends BasePresenter<BaseContract.View2> {

    private XuetangApi apiService;

    @Inject
    public ClickLogPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 招募点击记录
     */
    public void logRecruitClick(String userId) {
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        String[] request = signRequest("recruitClickLogAdd", params);
        send(apiService.addRecruitClickLog("1.0", request[0], request[1], request[2], request[3]));
    }

    /**
     * 创作点击记录; type names the button, e.g. "CREATION", "NEW", "SAVE" or "NEXT".
     */
    public void logCreationClick(String userId, String type) {
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("type", type);
        String[] request = signRequest("creationClickLogAdd", params);
        send(apiService.addCreationClickLog("1.0", request[0], request[1], request[2], request[3]));
    }

    /**
     * 首次链接点击记录; id is the chosen category tag.
     */
    public void logFirstLinkClick(String userId, String id) {
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("id", id);
        String[] request = signRequest("firstLinkClickLogAdd", params);
        send(apiService.addFirstLinkClickLog("1.0", request[0], request[1], request[2], request[3]));
    }

    /**
     * Returns timestamp, nonce, data and sign. The data is encrypted before signing, under the same
     * api name, so the signature covers the string that is sent.
     */
    private String[] signRequest(String apiName, HashMap<String, String> params) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        String data = ApiRequestHelper.getInstance().encryptIfNeeded(apiName, new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion1(apiName, timestamp, data);
        return new String[]{timestamp, nonce, data, sign};
    }

    private void send(Observable<BaseBean> call) {
        addSubscription(call.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribe(result -> { }, error -> { }));
    }
}
