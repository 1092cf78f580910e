package com.selnovik.xuetang.ranking;

import android.content.Intent;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 13: the rankings show one tab per rank type, and the first ranks the most read book first. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void rankingShowsTypesAndBooks() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openBookRanking(RuntimeEnvironment.getApplication(), 0, 1);
        Intent intent = AppDriver.nextStartedActivity();
        BookRankingActivity activity = Robolectric.buildActivity(BookRankingActivity.class, intent).setup().get();

        // The recommendation tab's page loads beside the first one: wait for the first tab's books.
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("总裁的契约恋人"), 15000);
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("人气榜") && texts.contains("推荐榜"));
        assertTrue(texts.toString(), texts.contains("星河剑主") && texts.indexOf("星河剑主") < texts.indexOf("总裁的契约恋人"));
    }
}
