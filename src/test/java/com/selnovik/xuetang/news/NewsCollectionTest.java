/*
 * Robolectric tests that collect article 502 on its detail screen and then check whether the
 * favourites list shows it or drops it, against the test server that AppDriver starts. Each test
 * starts the server and logs in first. Each screen is opened by asking ActivityNavigator for it,
 * taking the intent from AppDriver.nextStartedActivity and building the activity from that intent.
 * The collection flag on the News passed to the detail screen tells it whether the article already
 * counts as collected, so the same tap either collects or uncollects.
 */
package com.selnovik.xuetang.news;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: a news item collected on its article page shows in the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class NewsCollectionTest {

    @Test
    public void collectedArticleIsListed() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        News news = new News();
        news.setNewsId("502");
        // Flag "1" means not yet collected, so the tap on the collect button below adds the
        // article to the favourites.
        news.setCollection("1");
        ActivityNavigator.getInstance().openNewsDetail(RuntimeEnvironment.getApplication(), news, false, null);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, AppDriver.nextStartedActivity()).setup().get();
        detail.findViewById(R.id.news_comment_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The condition never holds, so this is a fixed 2 s pause for the server call, and its
        // false result is ignored.
        AppDriver.await(() -> false, 2000);

        ActivityNavigator.getInstance().openNewsCollectionList(RuntimeEnvironment.getApplication());
        Intent list = AppDriver.nextStartedActivity();
        NewsCollectionListActivity favourites = Robolectric.buildActivity(NewsCollectionListActivity.class, list).setup().get();
        // The title is polled for up to 30 s, and a failure message lists every text that was
        // visible.
        assertTrue(AppDriver.visibleTexts(favourites).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(favourites).contains("网络文学年度榜单揭晓"), 30000));
    }

    /** The last favourite, taken back on its article page, leaves the list when the user pulls it down. */
    @Test
    public void uncollectedArticleLeavesListOnRefresh() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        tapCollect("1");
        ActivityNavigator.getInstance().openNewsCollectionList(RuntimeEnvironment.getApplication());
        NewsCollectionListActivity favourites = Robolectric.buildActivity(NewsCollectionListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        String title = "网络文学年度榜单揭晓";
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(favourites).contains(title), 30000));
        // Flag "2" marks the article as collected, so the same tap now takes it back out of the
        // favourites.
        tapCollect("2");

        // The pull down: the layout calls this listener when its spinner has been drawn into place,
        // and Robolectric draws nothing.
        favourites.onRefresh();
        SwipeRefreshLayout refresh = favourites.findViewById(R.id.refreshLayout);
        // The result is not asserted, because the check below polls for 5 s more either way.
        AppDriver.await(() -> !refresh.isRefreshing(), 30000);
        assertTrue(AppDriver.visibleTexts(favourites).toString(),
                AppDriver.await(() -> !AppDriver.visibleTexts(favourites).contains(title), 5000));
    }

    /** Opens article 502 as a row shows it (collection "1": not collected, "2": collected) and taps its collect button. */
    private static void tapCollect(String collection) {
        News news = new News();
        news.setNewsId("502");
        news.setCollection(collection);
        ActivityNavigator.getInstance().openNewsDetail(RuntimeEnvironment.getApplication(), news, false, null);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, AppDriver.nextStartedActivity()).setup().get();
        detail.findViewById(R.id.news_comment_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> false, 2000);
    }
}
