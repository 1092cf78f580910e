/*
 * Each public method builds one ComponentApi request from the user's ids and hands it to send
 * together with the MoneyTaskView callback that should get the answer. send shows loading,
 * subscribes, passes a non-null result to that callback and hides loading when the stream ends.
 * Subscriptions go through BasePresenter's addSubscription. The view may be absent, so every use
 * of it is checked.
 */
package com.selnovik.xuetang.web.component.activity;

import android.content.Context;

import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.taskhall.AgainShare;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.userCenter.UserBindThirdPlatform;
import com.selnovik.xuetang.web.component.activity.contract.MoneyTaskView;
import com.tortalor.baselayer.base.BaseBean;

import rx.Observable;
import rx.functions.Action1;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * The tasks of the make-money page: reminder task, share link, binding WeChat, claiming a task's
 * reward and the friend-share reward, with the endpoints the program's task screens use.
 */
public class MoneyTaskPresenter extends BasePresenter<MoneyTaskView> {

    /** context: the hosting screen (not kept). */
    public MoneyTaskPresenter(Context context) {
    }

    public void enableMessage(String userId, String guid) {
        send(ComponentApi.get("alarmTask", "1.0", params("userId", userId, "guid", guid), BaseBean.class),
                (BaseBean result) -> view.onEnableMessage(result));
    }

    public void getShareLink(String userId) {
        send(ComponentApi.get("againShare", "1.0", params("userId", userId), AgainShare.class),
                (AgainShare share) -> view.onShareLink(share));
    }

    public void bindThird(String userId, String openId, String platform) {
        // Only this call is a POST and uses version 2.0, and the platform goes under the key
        // mThirdPlatform.
        send(ComponentApi.post("userBindThirdPlatform", "2.0",
                params("userId", userId, "openId", openId, "mThirdPlatform", platform), UserBindThirdPlatform.class),
                (UserBindThirdPlatform result) -> view.onBindThird(result));
    }

    public void finishTask(String userId, String taskType) {
        send(ComponentApi.get("newbiePackage", "1.0", params("userId", userId, "taskType", taskType), NewbiePackage.class),
                (NewbiePackage result) -> view.onTaskFinished(result));
    }

    public void getFriendShareAward(String userId) {
        // The reply is dropped, so for this call the view only sees loading shown and hidden.
        send(ComponentApi.get("friendShareAwards", "1.0", params("userId", userId), BaseBean.class),
                (BaseBean result) -> {
                });
    }

    /**
     * Loading is shown before subscribing and hidden only by onError or onCompleted, never by
     * onNext. A null result skips the callback but still hides loading when the stream completes.
     */
    private <T> void send(Observable<T> call, Action1<T> onResult) {
        if (view != null) view.showLoading();
        addSubscription(call.subscribe(result -> {
            // The view may have gone during the request, and a null body must not reach a
            // callback.
            if (view != null && result != null) onResult.call(result);
        }, error -> {
            if (view != null) view.hideLoading();
        }, () -> {
            if (view != null) view.hideLoading();
        }));
    }
}
