package com.selnovik.xuetang.news;

import android.content.Intent;
import android.os.Looper;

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
        news.setCollection("1");
        ActivityNavigator.getInstance().openNewsDetail(RuntimeEnvironment.getApplication(), news, false, null);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, AppDriver.nextStartedActivity()).setup().get();
        detail.findViewById(R.id.news_comment_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> false, 2000);

        ActivityNavigator.getInstance().openNewsCollectionList(RuntimeEnvironment.getApplication());
        Intent list = AppDriver.nextStartedActivity();
        NewsCollectionListActivity favourites = Robolectric.buildActivity(NewsCollectionListActivity.class, list).setup().get();
        assertTrue(AppDriver.visibleTexts(favourites).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(favourites).contains("网络文学年度榜单揭晓"), 30000));
    }
}
