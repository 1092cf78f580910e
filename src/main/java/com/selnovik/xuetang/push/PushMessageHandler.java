/*
 * Implements PushListener by turning push payloads into app reactions. onRegister stores the
 * Context and connects a HuaweiApiClient; once connected, ConnectionCallbacksImpl requests a push
 * token, and after a suspension it reconnects. Notification payloads under the "pushMsg" bundle
 * key and command payloads in param are parsed with fastjson into PushMessage, whose msgType
 * selects the reaction: an EventBus post or the start of a screen. Clicked notifications carry the
 * payload as a JSON array of object strings, which is stitched back into one object before
 * parsing. The context field is set only by onRegister, and the connection callbacks read it.
 */
package com.selnovik.xuetang.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.taskhall.InviteApprenticeActivity;
import com.selnovik.xuetang.taskhall.TaskHallActivity;
import com.selnovik.xuetang.taskhall.WakeUpApprenticeActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.withdraw.WithdrawListActivity;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.PushReceiver;
import com.huawei.hms.support.api.push.TokenResult;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageHandler implements PushListener {

    private static final String LOG_TAG = LogUtils.getInstance().getTag(PushMessageHandler.class);
    /**
     * Set by onRegister; the connection callbacks use it as the reconnect guard and as the source
     * of the main looper.
     */
    private Context context;
    /**
     * Built and connected in onRegister; a later onRegister replaces it with a new client.
     */
    private HuaweiApiClient huaweiApiClient;

    /**
     * Stores the context for the later callbacks, then builds the client with the push API and
     * both connection listeners before connecting. The outcome arrives through
     * ConnectionCallbacksImpl or ConnectionFailedListener.
     */
    @Override
    public void onRegister(Context context, String regId, String lastRegId) {

        this.context = context;

        // addApi registers the push API so that the HuaweiPush token call can use this client.
        huaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(new ConnectionCallbacksImpl())
                .addOnConnectionFailedListener(new ConnectionFailedListener())
                .build();

        huaweiApiClient.connect();
    }

    @Override
    public void onReceiveMessage(Context context, @Nullable Intent intent, @Nullable Bundle bundle, @Nullable Object data) {

        try {

            // instanceof is false for null, so isInt is true only when pushMsg holds a string.
            boolean isInt = bundle.getString("pushMsg") instanceof String;

            if (bundle != null && isInt) {
                String content = bundle.getString("pushMsg");
                // A null or empty payload ends the call without logging.
                if (content == null || TextUtils.isEmpty(content)) {
                    return;
                }
                LogUtils.getInstance().error(LOG_TAG, "收到消息:" + content);
            }

        } catch (Exception e) {
            // Any exception while reading the bundle is logged here instead of reaching the
            // caller.
            LogUtils.getInstance().error(LOG_TAG, "异常了:" + e);
        }
    }

    /**
     * Reacts to a displayed notification's payload from the pushMsg key; nothing happens without a
     * bundle and a non-empty string under that key.
     */
    @Override
    public void onNotificationMessage(Context context, Intent intent, Bundle bundle, Object param, MiPushMessage message) {
        // The short-circuit keeps getString off a null bundle.
        boolean isInt = bundle != null && bundle.getString("pushMsg") instanceof String;

        if (bundle != null && isInt) {
            String content = bundle.getString("pushMsg");
            if (content == null || TextUtils.isEmpty(content)) {
                return;
            }

            // fastjson maps the payload into PushMessage; only msgType 4, 5 and 9 lead to an
            // action below, and other types fall through the switch.
            PushMessage msg = JSON.parseObject(content, PushMessage.class);
            LogUtils.getInstance().error(LOG_TAG, "收到通知栏消息:" + content);
            switch (msg.msgType) {
                case 4:
                    //书籍更新
                    EventBus.getDefault().post(PushMsgType.PUSH_MSG_BOOK_UPDATE);
                    break;
                case 5:
                    //系统消息
                    EventBus.getDefault().post(PushMsgType.PUSH_MSG_SYSTEM);
                    break;
                case 9:
                    LogUtils.getInstance().debug(LOG_TAG, "进来了");
                    // Builds a News holding only the id and the counters carried in the message,
                    // and opens its detail screen under the "news" extra.
                    Intent newsIntent = new Intent(context, NewsDetailActivity.class);
                    News news = new News();
                    news.setNewsId(msg.newsId);
                    news.setLike(msg.like);
                    news.setLikeNum(msg.likeNum);
                    news.setCollection(msg.collection);
                    news.setRedPacket(msg.redPacket);
                    news.setCommentNum(msg.commentNum);
                    LogUtils.getInstance().debug(LOG_TAG, JSON.toJSONString(news));
                    newsIntent.putExtra("news", news);
                    // This Context need not be an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
                    // context; CLEAR_TOP brings an existing instance forward by finishing the
                    // activities above it. The later starts use the same flags.
                    newsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newsIntent);
                    break;
            }
        }
    }

    /**
     * Drops the first and last character, e.g. {"a":1} becomes "a":1; the input needs at least two
     * characters or substring throws.
     */
    private String trimEnds(String s) {
        return s.substring(1, s.length() - 1);
    }

    /**
     * Handles a tapped notification. For the two Huawei open events it first cancels the shown
     * notification; then, for every click, it rebuilds the payload and routes it by msgType,
     * mostly by starting a screen.
     */
    @Override
    public void onNotificationClicked(Context context, Intent intent, Bundle bundle, Object param, @Nullable MiPushMessage message) {

        //华为处理
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(param) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(param)) {
            // The default of 0 marks a missing id, so cancel is skipped when pushNotifyId is
            // absent.
            int notifyId = bundle.getInt("pushNotifyId", 0);
            LogUtils.getInstance().error(LOG_TAG, "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
        }

        // Here pushMsg holds a JSON array of object strings. Each element loses its outer braces
        // and the pieces are joined with commas inside one pair, e.g. the elements {"msgType":7}
        // and {"bookId":"5"} become {"msgType":7,"bookId":"5"}. An empty array gives {}.
        String content1 = bundle.getString("pushMsg");
        List<String> contentList = JSONArray.parseArray(content1, String.class);
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("{");
        for (int ii = 0; ii < contentList.size(); ii++) {
            // The last element gets no trailing comma, so the joined text stays valid JSON.
            if (ii == contentList.size() - 1) {
                contentBuilder.append(trimEnds(contentList.get(ii)));
            } else {
                String substring = trimEnds(contentList.get(ii));
                contentBuilder.append(substring).append(",");
            }
        }
        contentBuilder.append("}");
        String content = contentBuilder.toString();

        LogUtils.getInstance().debug(LOG_TAG, content);
        PushMessage msg = JSON.parseObject(content, PushMessage.class);

        LogUtils.getInstance().debug(LOG_TAG, JSON.toJSONString(msg));
        //跳转到指定界面
        switch (msg.msgType) {
            // These types open nothing on a tap.
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
                break;
            case 4:
                //书籍更新
                Intent categoryIntent = new Intent(context, MainActivityNew.class);
                categoryIntent.putExtra("selectTab", 0);
                categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(categoryIntent);
                break;
            // Starts the main screen first, with every incoming bundle extra copied onto it, then
            // starts the reader for the book named in the message.
            case 7:
                Intent shareIntent = new Intent(context, MainActivityNew.class);
                shareIntent.putExtra("selectTab", 0);
                shareIntent.putExtras(bundle);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(shareIntent);

                Intent intent7 = new Intent(context, ReadActivity.class);
                BookShelf book = new BookShelf();
                book.setBookName(msg.bookName);
                book.setBookId(msg.bookId);
                book.setBookAuthor(msg.author);
                intent7.putExtra("bookShelf", book);
                // The reader opens at chapter index 0; isShowCopyRight is passed as the string
                // "false", not as a boolean extra.
                intent7.putExtra("currentChapterIndex", 0);
                intent7.putExtra("form", "BookDirectoryActivity");
                intent7.putExtra("isShowCopyRight", "false");
                intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent7);
                break;
            // Same News construction and detail screen as type 9 in onNotificationMessage.
            case 9:
                Intent intent9 = new Intent(context, NewsDetailActivity.class);
                News news = new News();
                news.setNewsId(msg.newsId);
                news.setLike(msg.like);
                news.setLikeNum(msg.likeNum);
                news.setCollection(msg.collection);
                news.setRedPacket(msg.redPacket);
                news.setCommentNum(msg.commentNum);
                intent9.putExtra("news", news);
                intent9.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent9);
                break;
            // Types 10 to 13 need a signed-in user. When logged in, the target opens directly;
            // otherwise openMultipleLogin receives the target activity's class name instead, plus
            // the url and menu flag for type 13.
            case 10:
                //唤醒徒弟
                if (UserLogin.hasLogin()) {
                    Intent apprenticeIntent = new Intent(context, WakeUpApprenticeActivity.class);
                    apprenticeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(apprenticeIntent);
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(context, ClassNameUtils.getInstance().getClassName(
                            WakeUpApprenticeActivity.class), null);
                }
                break;
            case 11:
                //前往邀请
                if (UserLogin.hasLogin()) {
                    Intent inviteIntent = new Intent(context, InviteApprenticeActivity.class);
                    inviteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(inviteIntent);
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(context, ClassNameUtils.getInstance().getClassName(
                            InviteApprenticeActivity.class), null);
                }
                break;
            case 12:
                //跳转到提现列表
                if (UserLogin.hasLogin()) {
                    ActivityNavigator.getInstance().openWithdrawList(context);
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(
                            context, ClassNameUtils.getInstance().getClassName(WithdrawListActivity.class), null);
                }
                break;
            case 13:
                //跳转到任务大厅
                if (UserLogin.hasLogin()) {
                    ActivityNavigator.getInstance().openTaskHall(context, null, WebUrls.getTaskUrl(), String.valueOf(true), null);
                } else {
                    // Carries the same task url and options-menu flag that the logged-in path
                    // passes to openTaskHall; 16 is only the initial map capacity.
                    Map<String, Object> params = new HashMap<>(16);
                    params.put("url", WebUrls.getTaskUrl());
                    params.put("isNeedOptionsMenu", String.valueOf(true));
                    ActivityNavigator.getInstance().openMultipleLogin(
                            context, ClassNameUtils.getInstance().getClassName(TaskHallActivity.class), params);
                }
                break;
            // Any other type opens msg.url in a web view, and only when the url is non-empty.
            default:
                if (!TextUtils.isEmpty(msg.url)) {
                    ActivityNavigator.getInstance().openWebView(context, "", msg.url, null);
                }
                break;
        }
    }

    /**
     * Routes a pass-through message whose JSON text arrives in param: types 1 and 2 both post the
     * comment-reply event, 3 posts the praise event, and other types are ignored.
     */
    @Override
    public void onCommandResult(Context context, Intent intent, Bundle bundle, Object param, MiPushMessage message) {
        // param must be a String or null; any other type throws ClassCastException here.
        String content = (String) param;
        if (TextUtils.isEmpty(content)) {
            return;
        }

        LogUtils.getInstance().error(LOG_TAG, "收到PUSH透传消息,消息内容为:" + content);
        PushMessage msg = JSON.parseObject(content, PushMessage.class);
        switch (msg.msgType) {
            case 1:
            case 2:
                EventBus.getDefault().post(PushMsgType.PUSH_MSG_COMMENT_REPLY);
                break;
            case 3:
                EventBus.getDefault().post(PushMsgType.PUSH_MSG_PRAISE);
                break;
            default:
                break;
        }
    }

    /**
     * 请求push token（异步方式），未连接时先重新连接
     */
    private void requestPushToken() {

        // Runs only from onConnected, after onRegister built the client, so huaweiApiClient is
        // set. The not-connected path only reconnects; the token is requested when onConnected
        // calls this method again.
        if (!huaweiApiClient.isConnected()) {
            LogUtils.getInstance().error(LOG_TAG, "获取token失败，原因：HuaweiApiClient未连接");
            huaweiApiClient.connect();
        } else {
            LogUtils.getInstance().error(LOG_TAG, "异步接口获取push token");
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                }
            });
        }
    }

    /**
     * Reacts to connection state: a successful connect requests the token, and a suspension
     * reconnects, which repeats the token request on the next connect.
     */
    private class ConnectionCallbacksImpl implements HuaweiApiClient.ConnectionCallbacks {

        /**
         * HuaweiApiClient 连接成功的回调
         */
        @Override
        public void onConnected() {
            LogUtils.getInstance().error(LOG_TAG, "HuaweiApiClient 连接成功");
            requestPushToken();
        }

        /**
         * HuaweiApiClient 连接断开的回调
         */
        @Override
        public void onConnectionSuspended(int i) {
            LogUtils.getInstance().error(LOG_TAG, "HuaweiApiClient 连接断开");
            // Reconnects only once onRegister has set both fields.
            if (context != null && huaweiApiClient != null) {
                huaweiApiClient.connect();
            }
        }
    }

    /**
     * Logs every failure; for errors that HuaweiApiAvailability marks as user-resolvable, it also
     * posts work to the main thread.
     */
    private class ConnectionFailedListener implements HuaweiApiClient.OnConnectionFailedListener {

        /**
         * HuaweiApiClient 连接失败的回调
         */
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            LogUtils.getInstance().error(LOG_TAG, "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
            HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
            boolean isUserResolvableRequired = availability.isUserResolvableError(result.getErrorCode());
            if (isUserResolvableRequired) {
                int errorCode = result.getErrorCode();
                // context is the one stored by onRegister before connect, so it is set when this
                // callback runs; the handler targets its main looper.
                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }
}
