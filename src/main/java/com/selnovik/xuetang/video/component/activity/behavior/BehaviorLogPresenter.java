package com.selnovik.xuetang.video.component.activity.behavior;

import android.content.Context;

import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.tortalor.baselayer.manager.SlsLog;

/**
 * Fetches the STS credentials (stsSecurityToken) with which behaviour logs go to Aliyun SLS.
 */
public class BehaviorLogPresenter extends BasePresenter<BehaviorLogContract.LogView> {

    /** context: the hosting screen (not kept). */
    public BehaviorLogPresenter(Context context) {
    }

    public void requestSlsLog(String type) {
        addSubscription(ComponentApi.<SlsLog>post("stsSecurityToken", "1.0", null, SlsLog.class)
                .subscribe(log -> {
                    if (view != null && log != null) view.onSlsLogLoaded(log, type);
                }, Throwable::printStackTrace));
    }
}
