/*
 * Receives calls from web page JavaScript and turns them into native actions. postMessage parses
 * its JSON string into a WebViewModel and branches on its fun field: some branches only call the
 * host's WebJsCallback, others navigate through AppRouter using the activity, finish the activity
 * or post an RxBus event. The callback is optional and each use of it is guarded by a null check;
 * the single-argument constructor leaves both callback and activity unset. Before most navigations
 * the bridge hides the host's tab bar through setTabBarVisible(false), and toBrowser forwards a
 * URL to the callback.
 */
package com.selnovik.xuetang.web.component.activity.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.web.component.R;
import com.selnovik.xuetang.web.component.activity.model.WebViewItemModel;
import com.selnovik.xuetang.web.component.activity.model.WebViewModel;
import com.selnovik.xuetang.web.component.router.AppRouter;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NotificationEnabledUtils;
import com.tortalor.baselayer.web.BaseJsInterface;
import com.tortalor.baselayer.web.WebSessionClient;
import com.tortalor.baselayer.widget.view.popup.NoticePopup;
import com.umeng.analytics.MobclickAgent;

public class AndroidJSInterface extends BaseJsInterface {

    /**
     * The tag is taken from BaseJsInterface, so these entries log under the base bridge's tag.
     */
    private static final String logTag = LogUtils.getInstance().getTag(BaseJsInterface.class);

    /**
     * Implemented by the host screen; postMessage and toBrowser call into it in response to page
     * messages.
     */
    public interface WebJsCallback {

        /**
         * 分享回调
         *
         * @param model 数据
         */
        void onShare(WebViewModel model);

        /**
         * 绑定微信
         */
        void onBindWechat();

        /**
         * 设置底部导航栏是否可见
         *
         * @param visible 底部tab可见性
         */
        void setTabBarVisible(boolean visible);

        /**
         * 任务完成回调
         *
         * @param taskType 任务类型
         */
        void onTaskFinished(String taskType);

        /**
         * 跳转任务中心的action回调
         *
         * @param pageName 页面名称
         */
        void onTaskIndex(String pageName);

        /**
         * 分享链接回调
         *
         * @param model 数据
         */
        void onShareLink(WebViewModel model);

        /**
         * 分享至微信朋友圈回调
         *
         * @param model 数据
         */
        void onShareWechatCircle(WebViewModel model);

        /**
         * 好友分享奖励的回调
         */
        void onFriendShareAwards();

        /**
         * 浏览器跳转链接回调
         */
        void onBrowser(String url);
    }

    /**
     * Both stay null when the single-argument constructor is used.
     */
    private WebJsCallback callback;
    private Activity activity;

    public AndroidJSInterface(WebSessionClient interceptor, Activity activity,
                              WebJsCallback callback) {
        super(interceptor);
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Only the session client reaches the base class; activity and callback remain null.
     */
    public AndroidJSInterface(WebSessionClient interceptor) {
        super(interceptor);
    }

    /**
     * PostMessage是H5请求主机统一出口
     *
     * @param param String
     */
    @JavascriptInterface
    public void postMessage(String param) {
        // The raw string is logged before parsing, so even input that fails to parse shows up in
        // the log.
        LogUtils.getInstance().log(logTag, param);

        // For example {"fun":"bookDetail","data":{"bookId":"12"}} selects the bookDetail branch
        // and opens book 12; a fun value that matches no branch does nothing beyond the log line.
        WebViewModel model = JSON.parseObject(param, WebViewModel.class);

        //接口传参
        WebViewItemModel data = model.data;
        //打开消息推送指引页
        if ("openMessage".equals(model.fun)) {

            // openMessage is the one branch that shows the tab bar, then asks the user to enable
            // notifications.
            if (callback != null) callback.setTabBarVisible(true);

            NotificationEnabledUtils.requestPermission(activity);
        } else if ("bindWechat".equals(model.fun)) {
            // 绑定微信
            if (callback != null) {
                callback.setTabBarVisible(false);
                callback.onBindWechat();
            }
        } else if ("beMaster".equals(model.fun)) {
            //成为师傅
            if (callback != null) callback.setTabBarVisible(false);

            AppRouter.getInstance().openBeMaster(activity);
        } else if ("toShare".equals(model.fun)) {
            //去分享
            if (callback != null) {
                callback.setTabBarVisible(false);
                callback.onShare(model);
            }
        } else if ("wakeUp".equals(model.fun)) {
            //点唤醒
            if (callback != null) callback.setTabBarVisible(false);

            AppRouter.getInstance().openWakeUp(activity);
        } else if ("toNews".equals(model.fun)) {
            //去消息页
            if (callback != null) callback.setTabBarVisible(false);

            AppRouter.getInstance().openMessageCenter(activity, 0);
        } else if ("viewExample".equals(model.fun)) {
            //查看示例
            if (callback != null) callback.setTabBarVisible(false);

            // The popup is built on the UI thread because bridge calls arrive off the main thread
            // and views must be created there.
            activity.runOnUiThread(() -> {
                NoticePopup popupNotice =
                        new NoticePopup(activity, R.layout.layout_pop_read_pushmsg);
                popupNotice.setCancelable(false);
                popupNotice.setOnClickListener((dialog, which) -> {
                });
                popupNotice.show();
            });
        } else if ("shareToWechatCircle".equals(model.fun)) {
            //分享到朋友圈
            if (callback != null) {
                callback.setTabBarVisible(false);
                callback.onShareWechatCircle(model);
            }
        } else if ("inviteSuccess".equals(model.fun)) {
            //邀请成功，关闭页面
            activity.finish();
        } else if ("signStatus".equals(model.fun)) {
            //从网页签到成功回来更新状态
            if (model.data.signStatus)
                RxBus.getInstance().post("sign_success");
        } else if ("toShareLink".equals(model.fun)) {
            //分享链接
            MobclickAgent.onEvent(activity, "chongxinfx");
            // The analytics event is recorded for every toShareLink message, but sharing proceeds
            // only for a logged-in user when a callback is set.
            if (UserLogin.hasLogin()) {
                if (callback != null) callback.onShareLink(model);
            }
        } else if ("completeInfo".equals(model.fun)) {
            AppRouter.getInstance().openCompleteInfo();
        } else if ("bindPhone".equals(model.fun)) {
            AppRouter.getInstance().openBindPhone(activity, null, null);
        } else if ("taskFinished".equals(model.fun)) {
            String taskType = model.data.taskType;
            // An empty or missing taskType is dropped without notifying the host.
            if (!TextUtils.isEmpty(taskType)) {
                // 判空，防止一些意外
                if (callback != null) {
                    callback.onTaskFinished(taskType);
                }
            }
        } else if ("toTaskIndex".equals(model.fun)) {
            // 任务中心分发
            String pageName = model.data.pageName;
            // Dispatch to the task centre needs a non-empty pageName.
            if (!TextUtils.isEmpty(pageName)) {
                if (callback != null) {
                    callback.onTaskIndex(pageName);
                }
            }
        } else if ("friendShareAwards".equals(model.fun)) {
            // 好友分享奖励点击
            if (callback != null) {
                callback.setTabBarVisible(false);

                callback.onFriendShareAwards();
            }
        } else if ("withdrawOne".equals(model.fun)) {
            //分享的一级提现
            String taskId = model.data.taskId;
            // withdrawOne and withdrawTwo route identically, each needing a non-empty taskId.
            if (!TextUtils.isEmpty(taskId))
                AppRouter.getInstance().openWithdraw(activity, taskId);
        } else if ("withdrawTwo".equals(model.fun)) {
            //分享的二级提现
            String taskId = model.data.taskId;
            if (!TextUtils.isEmpty(taskId))
                AppRouter.getInstance().openWithdraw(activity, taskId);
        } else if ("bookSpecialDetail".equals(model.fun)) {
            //专题相关
            if (!JsonHelper.getInstance().isEmpty(data.sid))
                AppRouter.getInstance().openBookSpecialDetail(activity, data.sid,
                        data.imgUrl, data.title, data.des);
        } else if ("bookDetail".equals(model.fun)) {
            //书籍详情
            if (!JsonHelper.getInstance().isEmpty(data.bookId))
                AppRouter.getInstance().openBookDetail(activity, Integer.parseInt(data.bookId));
        } else if ("newWebview".equals(model.fun)) {
            //新开webview
            if (!JsonHelper.getInstance().isEmpty(data.url))
                AppRouter.getInstance().openWebView(activity,
                        data.title, data.url, data.data);
        } else if ("login".equals(model.fun)) {
            //登陆
            AppRouter.getInstance().openLogin(activity,
                    10, null);
        } else if ("feedback".equals(model.fun)) {
            //加入QQ群反馈问题
            if ("0".equals(model.data.type)) {
                // A type of "0" selects the first group link; any other value, including a missing
                // type, selects the second.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=100000001&card_type=group&source=qrcode")));
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=100000002&card_type=group&source=qrcode")));
            }
        } else if ("hideTabBar".equals(model.fun)) {
            //隐藏底部tab
        } else if ("showTabBar".equals(model.fun)) {
            //显示底部tab
        } else if ("buyMonthCard".equals(model.fun)) {
            //购买月卡
            MobclickAgent.onEvent(activity, "chengweihhr");
            // The month card page is opened and this activity finished, so going back does not
            // return to the page.
            AppRouter.getInstance().openMonthCard(activity, "0", "");
            activity.finish();
        } else if ("divideRecord".equals(model.fun)) {
            //瓜分记录（类型0）
            AppRouter.getInstance().openDivideRecord(activity, 0, model.data == null ? 0 : model.data.deduct);
        } else if ("divideRecord2".equals(model.fun)) {
            //瓜分记录（类型1）
            AppRouter.getInstance().openDivideRecord(activity, 1, model.data == null ? 0 : model.data.deduct);
        } else if ("toFeedBack".equals(model.fun)) {
            //进入意见反馈页面
            AppRouter.getInstance().openFeedback();
        }
    }

    @JavascriptInterface
    public void toBrowser(String url) {
        // Without a callback the URL is ignored.
        if (callback != null) {
            callback.onBrowser(url);
        }
    }
}
