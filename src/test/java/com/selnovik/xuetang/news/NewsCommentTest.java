package com.selnovik.xuetang.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 30-32, 40: a member's comment and like on an article are kept; a video's comment and collection too, and its share button offers the platforms. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest {

    @Test
    public void articleCommentAndLikeAreKept() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000001", "123456");
        String title = "读书日：城市书房延长开放时间";
        NewsDetailActivity detail = openFromTab(3, title, null, NewsDetailActivity.class);
        detail.findViewById(R.id.write_news_comment).requestFocus();
        assertTrue(detail.findViewById(R.id.bottom_toolbar_write_comment).isShown());
        ((EditText) detail.findViewById(R.id.write_news_comment_content)).setText("这篇报道写得很好");
        detail.findViewById(R.id.news_comment_bottom_send).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("这篇报道写得很好"), 30000));
        detail.findViewById(R.id.news_comment_like).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("喜欢 1"), 30000));
        // A second like is refused: the count stays.
        detail.findViewById(R.id.news_comment_like).performClick();
        AppDriver.await(() -> false, 1500);
        assertFalse(AppDriver.visibleTexts(detail).contains("喜欢 2"));

        // The row as the server now answers it counts the comment.
        NewsDetailActivity again = openFromTab(3, title, "1评论", NewsDetailActivity.class);
        assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.await(() -> AppDriver.visibleTexts(again).contains("这篇报道写得很好"), 30000));
        assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.visibleTexts(again).contains("喜欢 1"));
    }

    @Test
    public void videoCommentCollectionAndShare() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000001", "123456");
        String title = "三分钟读懂一本书";
        NewsVideoActivity video = openFromTab(1, title, null, NewsVideoActivity.class);
        video.findViewById(R.id.write_news_comment).requestFocus();
        ((EditText) video.findViewById(R.id.write_news_comment_content)).setText("讲得清楚明白");
        video.findViewById(R.id.news_comment_bottom_send).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(video).contains("讲得清楚明白"), 30000));
        video.findViewById(R.id.news_comment_collection).performClick();
        assertTrue(AppDriver.await(() -> video.findViewById(R.id.news_comment_collection).isSelected(), 30000));
        video.findViewById(R.id.news_comment_share_bottom).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_wx).isShown());

        ActivityNavigator.getInstance().openNewsCollectionList(RuntimeEnvironment.getApplication());
        NewsCollectionListActivity favourites = Robolectric.buildActivity(NewsCollectionListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(favourites).toString(), AppDriver.await(() -> AppDriver.visibleTexts(favourites).contains(title), 30000));
    }

    /** Opens the main screen on a tab, taps the row of that title (showing the given text too, if any) and opens the screen it starts. */
    private static <T extends android.app.Activity> T openFromTab(int tab, String title, String shown, Class<T> screen) {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", tab);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        View[] row = new View[1];
        assertTrue(AppDriver.await(() -> (row[0] = findRow(activity.getWindow().getDecorView(), title, shown)) != null, 15000));
        while (AppDriver.nextStartedActivity() != null) { }
        row[0].performClick();
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 3000);
        // The main screen ends here, and its timers with it (the first-launch envelope): none runs into the next test.
        controller.pause().stop().destroy();
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** The list row under v that shows the title, and the other text when one is given. */
    private static View findRow(View v, String title, String shown) {
        if (v.getParent() instanceof android.support.v7.widget.RecyclerView) {
            return v.isShown() && AppDriver.findText(v, title) != null && (shown == null || AppDriver.findText(v, shown) != null) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = findRow(((ViewGroup) v).getChildAt(i), title, shown);
                if (row != null) return row;
            }
        }
        return null;
    }
}
