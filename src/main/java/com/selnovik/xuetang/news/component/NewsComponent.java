/*
 * Answers calls on the CC component bus by action name: it hands out a new InformationFragment,
 * refreshes a fragment passed in by the caller, or turns a JSON news parameter into a
 * notification. Any other action name gets an error result. Every branch of onCall sends its
 * result through CC.sendCCResult before onCall returns. notifyNews builds and posts the
 * notification, and it is public and static.
 */
package com.selnovik.xuetang.news.component;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.community.InformationFragment;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.tortalor.baselayer.utils.ContextHolder;

/**
 * The news component on the CC bus: hands out the news tab (the program's news page), refreshes
 * it, and puts a story up as a notification.
 */
public class NewsComponent implements IComponent {

    /**
     * Every news notification is posted under this one ID, so a new story replaces the one already
     * shown instead of adding another.
     */
    private static final int NOTIFICATION_ID = 20;

    @Override
    public String getName() {
        // Callers reach this component on the CC bus by this exact name.
        return "component_news";
    }

    @Override
    public boolean onCall(CC cc) {
        // Action names are matched exactly; any other name, including a misspelled one, falls
        // through to the error result.
        switch (cc.getActionName()) {
            case "get_news_tab_fragment":
                CC.sendCCResult(cc.getCallId(), CCResult.success("news_tab_fragment", new InformationFragment()));
                break;
            case "refresh_news_tab_fragment":
                // The fragment comes in as a call parameter. When it is missing, the refresh is
                // skipped but success is still reported.
                InformationFragment fragment = cc.getParamItem("news_tab_fragment");
                if (fragment != null) {
                    fragment.refreshCurrentFragment();
                }
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "check_notify":
                // The "news" parameter is a JSON string, parsed into a News. Tapping the
                // notification opens it in NewsDetailActivity.
                notifyNews(JSON.parseObject(cc.<String>getParamItem("news"), News.class), NewsDetailActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("no action " + cc.getActionName()));
                break;
        }
        // Every branch above has already sent its result, so no reply is left pending when onCall
        // returns.
        return false;
    }

    /**
     * Shows the story's title as a notification that opens it in the given screen.
     */
    public static void notifyNews(News news, Class<?> screen) {
        // Uses the application-wide context, not an Activity. That is why the intent below needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = ContextHolder.getInstance().getContext();
        Intent intent = new Intent(context, screen)
                .putExtra("from", "notification")
                .putExtra("news", news)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, and its extras are
        // replaced by the newest story.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "news";
        // Notification channels exist only from Android O. Creating the "news" channel again on
        // each call does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "News", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only the title is set as content text; setAutoCancel removes the notification once it is
        // tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(news.title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
