/*
 * Share texts arrive from two sources in turn. The disk cache entry "shareBeans" plus the user id
 * is delivered at once if present. Then the acceptShare 2.0 answer, a map from platform name to
 * JSON text, is parsed into one AcceptShareBean per platform, written back to the cache and
 * delivered again. A single load can therefore call onShareModels twice.
 */
package com.selnovik.xuetang.web.component.activity.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.taskhall.AcceptShareBean;
import com.selnovik.xuetang.taskhall.AcceptShareBeans;
import com.selnovik.xuetang.util.DiskCache;

import java.util.Map;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Loads the share texts of the make-money page (acceptShare): one link and text per platform,
 * kept per user in the disk cache, so that a share works before the answer arrives.
 */
public class MakeMoneyPresenter extends BasePresenter<MakeMoneyCallback.ShareCallback> {

    private final Context context;

    public MakeMoneyPresenter(Context context) {
        this.context = context;
    }

    public void loadShareModels(String userId) {
        // The cache instance is taken with the application context, so it does not hold the screen
        // that created the presenter.
        DiskCache cache = DiskCache.getInstance(context.getApplicationContext());
        String cacheKey = "shareBeans" + userId;
        String cached = cache.get(cacheKey);
        // An empty string counts as no cache, and with no view attached the cached copy is not
        // even parsed.
        if (cached != null && !cached.isEmpty() && view != null) {
            view.onShareModels(JSON.parseObject(cached, AcceptShareBeans.class));
        }
        addSubscription(ComponentApi.<Map<String, String>>get("acceptShare", "2.0", params("userId", userId),
                new TypeToken<Map<String, String>>() {
                }.getType()).subscribe(map -> {
            // A null map or a missing view drops the answer and leaves the cache as it was.
            if (map == null || view == null) return;
            AcceptShareBeans beans = new AcceptShareBeans();
            beans.QQ = JSON.parseObject(map.get("QQ"), AcceptShareBean.class);
            beans.WECHAT = JSON.parseObject(map.get("WECHAT"), AcceptShareBean.class);
            beans.SMS = JSON.parseObject(map.get("SMS"), AcceptShareBean.class);
            beans.WECHATTIMELINE = JSON.parseObject(map.get("WECHATTIMELINE"), AcceptShareBean.class);
            // The fresh answer replaces the cache before delivery, so the next load starts from
            // it.
            cache.put(cacheKey, JSON.toJSONString(beans));
            view.onShareModels(beans);
        }, Throwable::printStackTrace));
    }
}
