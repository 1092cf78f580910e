/*
 * Turns JPush broadcast intents into app actions. onRegister starts the SDK. onReceiveMessage
 * saves the registration id and logs the other SDK callbacks. onNotificationMessage and
 * onCommandResult parse the JSON under EXTRA_EXTRA into a PushMessage and post refresh events on
 * the default EventBus. onNotificationClicked routes the same msgType to a screen. Each handler
 * returns early unless it gets an intent that carries extras, and the two notification handlers
 * also need a matching JPush action. The class keeps no fields of its own: data it keeps goes to
 * AppSettingsStore, SharedPreferences or EventBus subscribers.
 */
package com.selnovik.xuetang.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryEnum;
import com.selnovik.xuetang.chat.chatBookCategory.ChatBookCategoryTag;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.message.MessageSystemActivity;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.taskhall.InviteApprenticeActivity;
import com.selnovik.xuetang.taskhall.TaskHallActivity;
import com.selnovik.xuetang.taskhall.WakeUpApprenticeActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;
import com.selnovik.xuetang.withdraw.WithdrawListActivity;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so each callback depends only on its arguments and on the singletons it
 * reaches (AppSettingsStore, UserLogin, ActivityNavigator, EventBus).
 */
public class JPushReceiverImpl implements PushListener {

    private static final String TAG = LogUtils.getInstance().getTag(JPushReceiverImpl.class);

    /**
     * Builds one "\nkey:…, value:…" line per extra, for debug logging only. The notification id is
     * read as an int and the connection flag as a boolean to match how those extras are typed.
     * Every other key goes through getString, so a non-String value prints as null. An empty
     * bundle yields "".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 初始化极光推送
     */
    @Override
    public void onRegister(Context context, @Nullable String cmd, @Nullable String resultCode) {
        // Debug mode is switched off before init, so the SDK starts with its verbose logging
        // already disabled.
        JPushInterface.setDebugMode(false);
        //极光推送
        JPushInterface.init(context);

        // Logs the id that onReceiveMessage stored from an earlier ACTION_REGISTRATION_ID
        // broadcast. init returns nothing, so on a first launch this may print an empty or missing
        // id.
        LogUtils.getInstance().debug(TAG, "JPushRegistrationId---->" + AppSettingsStore.getInstance().getJPushRegistrationId());
    }

    /**
     * 处理注册ID、富媒体回调和连接状态变化
     */
    @Override
    public void onReceiveMessage(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj) {
        // A null intent returns here. So do missing extras, because instanceof is false for null.
        if (intent == null || !(intent.getExtras() instanceof Bundle)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        LogUtils.getInstance().debug(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // Only the registration-id branch changes state: it saves the id in AppSettingsStore,
        // which onRegister later reads. The rich-push, connection and unknown-action branches only
        // log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.getInstance().debug(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
            AppSettingsStore.getInstance().setJPushRegistrationId(regId);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.getInstance().debug(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read from the intent with a default of false, so a broadcast without the flag is
            // logged as disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.getInstance().debug(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.getInstance().debug(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接收通知栏下来的自定义消息
     */
    @Override
    public void onNotificationMessage(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj, MiPushMessage message) {
        if (intent == null || !(intent.getExtras() instanceof Bundle)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Only the "notification received" action is processed. Any other action reaching this
        // method is ignored without logging.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.getInstance().debug(TAG, "[JPushReceiverImpl] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            LogUtils.getInstance().debug(TAG, "[JPushReceiverImpl] 接收到推送下来的通知的ID: " + notifactionId);

            //同步androidId
            saveAndroidId(context, bundle);

            // The same EXTRA_EXTRA string that saveAndroidId read is parsed again, this time into
            // PushMessage. If parsing yields null, nothing is posted.
            PushMessage pushMessage = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
            if (pushMessage == null) {
                return;
            }
            // Only msgType 4 and 5 cause work on arrival. Each posts a PushMsgType constant that
            // subscribed screens can react to. Every other type is ignored here; those types are
            // acted on only through onNotificationClicked or onCommandResult.
            switch (pushMessage.msgType) {
                case 4:
                    EventBus.getDefault().post(PushMsgType.PUSH_MSG_BOOK_UPDATE);
                    //更新首页数据
                    break;
                case 5:
                    //通知消息中心数据刷新
                    EventBus.getDefault().post(PushMsgType.PUSH_MSG_SYSTEM);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击通知栏
     */
    @Override
    public void onNotificationClicked(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj, @Nullable MiPushMessage message) {
        if (intent == null || !(intent.getExtras() instanceof Bundle)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Only the "notification opened" action leads to navigation.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.getInstance().debug(TAG, "[JPushReceiverImpl] 用户点击打开了通知");
            //先判断是哪一个类型的通知,在做相应的处理
            PushMessage pushMessage = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
            if (pushMessage == null) {
                return;
            }
            // Every started activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires when the
            // context passed in is not an Activity. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
            // instance and drops the screens above it. Types 1–3 start nothing on click.
            switch (pushMessage.msgType) {
                case 1:
                case 2:
                case 3:
                    break;
                case 4: {
                    Intent intent4 = new Intent(context, MainActivityNew.class);
                    intent4.putExtra("selectTab", 0);
                    // Forwards every JPush extra, including the raw EXTRA_EXTRA JSON, to the main
                    // screen along with the tab index 0.
                    intent4.putExtras(bundle);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent4);
                    break;
                }
                case 5: {
                    Intent intent3 = new Intent(context, MessageSystemActivity.class);
                    intent3.putExtras(bundle);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent3);
                    break;
                }
                case 10: {
                    // Types 10–13 are login-gated. A logged-in user goes straight to the target.
                    // Otherwise openMultipleLogin receives the target's class name, and for type
                    // 13 a parameter map as well.
                    if (UserLogin.hasLogin()) {
                        Intent intent10 = new Intent(context, WakeUpApprenticeActivity.class);
                        intent10.putExtras(bundle);
                        intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent10);
                    } else {
                        ActivityNavigator.getInstance()
                                .openMultipleLogin(context, ClassNameUtils.getInstance()
                                        .getClassName(WakeUpApprenticeActivity.class), null);
                    }

                    break;
                }
                case 11:

                    if (UserLogin.hasLogin()) {
                        Intent intent11 = new Intent(context, InviteApprenticeActivity.class);
                        intent11.putExtras(bundle);
                        intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent11);
                    } else {
                        ActivityNavigator.getInstance()
                                .openMultipleLogin(context, ClassNameUtils.getInstance()
                                        .getClassName(InviteApprenticeActivity.class), null);
                    }
                    break;
                case 12:

                    if (UserLogin.hasLogin()) {
                        ActivityNavigator.getInstance().openWithdrawList(context);
                    } else {
                        ActivityNavigator.getInstance()
                                .openMultipleLogin(context
                                        , ClassNameUtils.getInstance().getClassName(WithdrawListActivity.class), null);
                    }

                    break;
                case 13: {

                    if (UserLogin.hasLogin()) {
                        ActivityNavigator.getInstance().openTaskHall(context, null, WebUrls.getTaskUrl(), String.valueOf(true), null);
                    } else {
                        // Carries the same task URL and "true" options-menu flag that the
                        // logged-in branch passes to openTaskHall, so both paths describe the same
                        // destination.
                        Map<String, Object> params = new HashMap<>(16);
                        params.put("url", WebUrls.getTaskUrl());
                        params.put("isNeedOptionsMenu", String.valueOf(true));

                        ActivityNavigator.getInstance().openMultipleLogin(context
                                , ClassNameUtils.getInstance().getClassName(TaskHallActivity.class), params);
                    }

                    break;
                }
                case 6: {

                    // Types 6 and 7 issue two starts in order: first the main screen on tab 0,
                    // then the book-specific screen.
                    Intent intentA = new Intent(context, MainActivityNew.class);
                    intentA.putExtra("selectTab", 0);
                    intentA.putExtras(bundle);
                    intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentA);

                    Intent intent6 = new Intent(context, WebViewNoTitleActivity.class);
                    HashMap<String, Object> paramsMap = new HashMap<>(16);
                    // The book id is sent twice: inside the "Parameter" map and as the separate
                    // "BookId" extra. Each goes under its own key for the web view screen.
                    paramsMap.put("bookId", pushMessage.bookId);
                    intent6.putExtra("Url", WebUrls.getStoryBookUrl());
                    intent6.putExtra("BookId", pushMessage.bookId);
                    intent6.putExtra("Parameter", paramsMap);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent6);
                    break;
                }
                case 7: {

                    Intent intentA = new Intent(context, MainActivityNew.class);
                    intentA.putExtra("selectTab", 0);
                    intentA.putExtras(bundle);
                    intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentA);

                    //跳转阅读
                    Intent intent6 = new Intent(context, ReadActivity.class);
                    // The reader receives a BookShelf holding only the pushed name, id and author.
                    // It opens at chapter index 0, and "form" and "isShowCopyRight" are passed as
                    // strings.
                    BookShelf bookShelf = new BookShelf();
                    bookShelf.setBookName(pushMessage.bookName);
                    bookShelf.setBookId(pushMessage.bookId);
                    bookShelf.setBookAuthor(pushMessage.author);
                    intent6.putExtra("bookShelf", bookShelf);
                    intent6.putExtra("currentChapterIndex", 0);
                    intent6.putExtra("form", "BookDirectoryActivity");
                    intent6.putExtra("isShowCopyRight", "false");
                    intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent6);
                    break;
                }
                case 8:
                    Intent intent8 = new Intent(context, MainActivityNew.class);
                    // Opens the main screen on tab index 4 rather than 0.
                    intent8.putExtra("selectTab", 4);
                    intent8.putExtras(bundle);
                    intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent8);

                    ChatBookCategoryTag chatBookCategoryTag = new ChatBookCategoryTag();
                    chatBookCategoryTag.id = pushMessage.categoryId;
                    // The tag saved carries only the pushed categoryId. The SUCCEED event is
                    // posted after the save, so a subscriber that reads AppSettingsStore on that
                    // event finds the new tag.
                    AppSettingsStore.getInstance().saveChatCategoryTag(chatBookCategoryTag);

                    EventBus.getDefault().post(ChatBookCategoryEnum.SUCCEED);
                    break;
                case 9:
                    Intent intent9 = new Intent(context, NewsDetailActivity.class);

                    // The News object is filled only from push fields, and unlike the other cases
                    // the notification bundle is not forwarded. The detail screen gets just this
                    // object.
                    News news = new News();
                    news.setNewsId(pushMessage.newsId);
                    news.setLike(pushMessage.like);
                    news.setLikeNum(pushMessage.likeNum);
                    news.setCollection(pushMessage.collection);
                    news.setRedPacket(pushMessage.redPacket);
                    news.setCommentNum(pushMessage.commentNum);

                    LogUtils.getInstance().debug(TAG, JSON.toJSONString(news));

                    intent9.putExtra("news", news);
                    intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent9);
                    break;
                // Catches any msgType not listed above. With a non-empty url it opens a web view
                // with an empty title; otherwise the click does nothing.
                default: {
                    if (!TextUtils.isEmpty(pushMessage.url)) {
                        ActivityNavigator.getInstance().openWebView(context, "", pushMessage.url, null);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 接收自定义消息(透传)
     */
    @Override
    public void onCommandResult(
            Context context,
            @Nullable Intent intent,
            @Nullable Bundle data,
            @Nullable Object obj,
            MiPushMessage message) {
        // Unlike the notification handlers, this one checks no intent action. Any intent with
        // extras is logged and parsed.
        if (intent == null || !(intent.getExtras() instanceof Bundle)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        LogUtils.getInstance().debug
                (TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        LogUtils.getInstance().debug
                (TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        PushMessage pushMessage = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
        if (pushMessage == null) {
            return;
        }
        // Types 1 and 2 share one comment/reply event and type 3 posts the praise event. All other
        // types, including those handled on notification arrival, are ignored here.
        switch (pushMessage.msgType) {
            case 1:
            case 2:
                EventBus.getDefault().post(PushMsgType.PUSH_MSG_COMMENT_REPLY);
                //通知更新消息中心评论、回复
                break;
            case 3:
                EventBus.getDefault().post(PushMsgType.PUSH_MSG_PRAISE);
                //通知更新消息中心赞
                break;
            default:
                break;
        }
    }

    /**
     * Extracts the "androidid" field from the EXTRA_EXTRA JSON and stores it under the key
     * "androidId" in SharedPreferences. It uses the application context, not the one passed in. An
     * empty extra or a missing key leaves any stored value untouched.
     */
    private void saveAndroidId(Context context, Bundle extras) {
        String extra = extras.getString(JPushInterface.EXTRA_EXTRA);

        if (TextUtils.isEmpty(extra)) return;

        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has("androidid")) {
                String androidId = jsonObject.getString("androidid");

                //保存androidId
                SharedPreferencesUtils.getInstance()
                        .put(BaseApplication.getContext(), "androidId", androidId);
            }
        } catch (JSONException e) {
            // Malformed JSON only prints the stack trace, so onNotificationMessage goes on to its
            // own fastjson parse regardless.
            e.printStackTrace();
        }
    }
}
