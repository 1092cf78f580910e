/*
 * Serves the same PushListener callbacks for Xiaomi push. onRegister registers with MiPushClient
 * only in the app's main process. The three message handlers ignore the intent and bundle
 * arguments and read the MiPushMessage extra map. Each handler re-serializes that map into a
 * PushMessage and routes on msgType as the JPush receiver does: arrival posts refresh events,
 * clicks open screens, and pass-through messages post comment or praise events. No notification
 * extras are forwarded to started activities, no androidid is saved, and onReceiveMessage does
 * nothing.
 */
package com.selnovik.xuetang.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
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
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * MIPUSH推送服务
 */
public class MiPushReceiver implements PushListener {


    private static final String TAG = LogUtils.getInstance().getTag(MiPushReceiver.class);

    /**
     * 注册接口
     */
    @Override
    public void onRegister(Context context, @Nullable String resultCode, @Nullable String describe) {

        //防止多次init
        // 小米推送的APP_ID和APP_KEY
        if (isMainProcess(context)) {
            // Registration runs only when isMainProcess returns true.
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }
    /**
     * 接收通知栏推送消息
     */
    @Override
    public void onNotificationMessage(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj, MiPushMessage message) {

        // With no message or no extras there is no msgType, so there is nothing to refresh.
        if (message == null) {
            return;
        }
        // The extra map holds the sender's custom key/value pairs. It stands in for the
        // EXTRA_EXTRA JSON used on the JPush side.
        Map extra = message.getExtra();
        if(extra==null){
            return;
        }
        LogUtils.getInstance().error(TAG, "收到通知栏消息:" + message.toString() + "extra1:" + JSON.toJSONString(extra));

        // Converting the map to JSON and back lets fastjson bind its entries to the PushMessage
        // fields by name.
        PushMessage pushMessage = JSON.parseObject(JSON.toJSONString(extra), PushMessage.class);
        // Same arrival routing as the JPush receiver: only types 4 and 5 post an event, and other
        // types wait for a click or a pass-through message.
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
    /**
     * 点击通知栏
     */
    @Override
    public void onNotificationClicked(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj, @Nullable MiPushMessage message) {
        if (message == null) {
            return;
        }
        Map extra = message.getExtra();
        if(extra==null){
            return;
        }
        LogUtils.getInstance().error(TAG, "用户点击打开了通知栏消息内容是:" + message.toString() + "      extra1:" + JSON.toJSONString(extra));
        PushMessage pushMessage = JSON.parseObject(JSON.toJSONString(extra), PushMessage.class);
        // Same click routing as JPush, but with no bundle to forward. Each target starts with only
        // the explicit extras set below.
        switch (pushMessage.msgType) {
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                Intent intent4 = new Intent(context, MainActivityNew.class);
                intent4.putExtra("selectTab", 0);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent4);
                break;
            case 5:
                Intent intent3 = new Intent(context, MessageSystemActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent3);
                break;
            case 10: {
                // Logged-in users open the target directly. Otherwise openMultipleLogin is given
                // the target's class name.
                if (UserLogin.hasLogin()) {
                    Intent intent10 = new Intent(context, WakeUpApprenticeActivity.class);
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
                    // Mirrors the logged-in call: the same task URL and "true" flag, keyed as
                    // "url" and "isNeedOptionsMenu".
                    Map<String, Object> params = new HashMap<>(16);
                    params.put("url", WebUrls.getTaskUrl());
                    params.put("isNeedOptionsMenu", String.valueOf(true));

                    ActivityNavigator.getInstance().openMultipleLogin(context
                            , ClassNameUtils.getInstance().getClassName(TaskHallActivity.class), params);
                }

                break;
            }
            case 6: {

                // The main screen is started before the book page, the same two-step order used on
                // the JPush side.
                Intent intentA = new Intent(context, MainActivityNew.class);
                intentA.putExtra("selectTab", 0);
                intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentA);

                Intent intent1 = new Intent(context, WebViewNoTitleActivity.class);
                HashMap<String, Object> paramsMap = new HashMap<>(16);
                paramsMap.put("bookId", pushMessage.bookId);
                intent1.putExtra("Url", WebUrls.getStoryBookUrl());
                intent1.putExtra("BookId", pushMessage.bookId);
                intent1.putExtra("Parameter", paramsMap);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
                break;
            }
            case 7: {

                Intent intentA = new Intent(context, MainActivityNew.class);
                intentA.putExtra("selectTab", 0);
                intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentA);

                //跳转阅读
                Intent intent6 = new Intent(context, ReadActivity.class);
                // The reader is opened at chapter index 0 with a BookShelf built from the pushed
                // name, id and author.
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
                // Tab index 4. The category tag is saved before SUCCEED is posted, so subscribers
                // that read the store on the event find it.
                intent8.putExtra("selectTab", 4);
                intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent8);

                ChatBookCategoryTag chatBookCategoryTag = new ChatBookCategoryTag();
                chatBookCategoryTag.id = pushMessage.categoryId;
                AppSettingsStore.getInstance().saveChatCategoryTag(chatBookCategoryTag);

                EventBus.getDefault().post(ChatBookCategoryEnum.SUCCEED);
                break;
            case 9:
                Intent intent9 = new Intent(context, NewsDetailActivity.class);

                // Built entirely from push fields and handed to the detail screen as its only
                // extra.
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
            // Unlisted types open the pushed url in a web view only when the url is non-empty.
            default: {
                if (!TextUtils.isEmpty(pushMessage.url)) {
                    ActivityNavigator.getInstance().openWebView(context, "", pushMessage.url, null);
                }
                break;
            }
        }
    }
    /**
     * 接收自定义消息(透传)
     */
    @Override
    public void onCommandResult(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj, MiPushMessage message) {
        // The message is checked for null before its extras are read.
        if (message == null) {
            return;
        }
        Map extra = message.getExtra();
        if(extra==null){
            return;
        }
        LogUtils.getInstance().error(TAG, "透传消息到达了,消息内容为:" + message.toString() + "      extra1:" + JSON.toJSONString(extra));

        PushMessage pushMessage = JSON.parseObject(JSON.toJSONString(extra), PushMessage.class);
        // Types 1 and 2 post the comment/reply event and 3 the praise event; anything else is
        // dropped.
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
    //防止多次init
    private boolean isMainProcess(Context context) {
        // Scans the running app processes for the entry whose pid equals this process's pid, then
        // checks that its name equals the package name, which is the name of the default process.
        // For example, a process declared as ":push" is named "<package>:push", fails the name
        // match and returns false. If no entry matches, the result is also false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left empty: this channel handles no registration-id or connection broadcasts.
     */
    @Override
    public void onReceiveMessage(Context context, @Nullable Intent intent, @Nullable Bundle data, @Nullable Object obj) {
    }
}
