/*
 * Loads a user's per-platform share targets, showing a disk-cached copy at once when one exists
 * and then fetching fresh data. The network result is a string map that ShareBeansLoadAction hands
 * to cacheShareBeans, which parses each platform entry, shows the result only if nothing came from
 * cache, and stores it. ShareBeansErrorAction routes failures to onLoadError.
 */
package com.selnovik.xuetang.taskhall;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.util.DiskCache;
import com.selnovik.xuetang.util.rx.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class InviteApprenticePresenter extends BasePresenter<AcceptShareContract.AcceptShareView> {
    private XuetangApi apiService;

    @Inject public InviteApprenticePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    public void loadAcceptShare(String userId) {
        DiskCache cache = DiskCache.getInstance(BaseApplication.getAppContext());
        // One cache entry per user: userId "42" reads and writes the key "shareBeans42".
        String cacheKey = "shareBeans" + userId;
        String beansCache = cache.get(cacheKey);
        // A null or empty cached string skips this early display, and the network result is shown
        // instead.
        if (!TextUtils.isEmpty(beansCache))
            view.showShareBeans(JSONObject.parseObject(beansCache, AcceptShareBeans.class));

        String currentTimestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> comParas = ApiRequestHelper.getInstance().buildCommonParams();
        comParas.put("userId", userId);
        String originalContent = JSON.toJSONString(comParas);
        // The signature below is taken over this possibly encrypted key, so encryption must come
        // first; this request pairs signVersion2 with version "2.0".
        String key = ApiRequestHelper.getInstance().encryptIfNeeded("acceptShare", originalContent);
        String salt = ApiRequestHelper.getInstance().signVersion2("acceptShare", currentTimestamp, key);
        // beansCache travels with the success action so the callback knows whether the cached copy
        // was already shown.
        addSubscription(apiService.fetchStringMap("2.0", currentTimestamp, nonce, key, salt)
                .compose(RxTransformers.<Map<String, String>>networkTransformer())
                .subscribe(ShareBeansLoadAction.create(this, beansCache, cache, cacheKey),
                        ShareBeansErrorAction.create(this)));
    }

    final void cacheShareBeans(String beansCache, DiskCache cache, String cacheKey, Map<String, String> map) {
        // With no map or no attached view the response is dropped and the cache is left as it was.
        if (map != null && view != null) {
            AcceptShareBeans beans = new AcceptShareBeans();
            String qq = map.get("QQ");
            String wechat = map.get("WECHAT");
            String sms = map.get("SMS");
            String wechattimeline = map.get("WECHATTIMELINE");
            // Each platform entry is itself a JSON string, parsed separately into its own bean.
            beans.QQ = JSONObject.parseObject(qq, AcceptShareBean.class);
            beans.WECHAT = JSONObject.parseObject(wechat, AcceptShareBean.class);
            beans.SMS = JSONObject.parseObject(sms, AcceptShareBean.class);
            beans.WECHATTIMELINE = JSONObject.parseObject(wechattimeline, AcceptShareBean.class);
            // When the cache was already shown, the fresh beans are only stored, so they appear on
            // the next load for this user.
            if (TextUtils.isEmpty(beansCache))
                view.showShareBeans(beans);
            cache.put(cacheKey, JSON.toJSONString(beans));
        }
    }

    /**
     * Only switches the view to its content state; the error itself is not shown.
     */
    void onLoadError(Throwable e) {
        view.showContent();
    }
}
