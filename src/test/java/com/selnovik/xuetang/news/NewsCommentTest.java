package com.selnovik.xuetang.news;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pili.pldroid.player.widget.PLVideoTextureView;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 30-32, 40: a member's comment and like on an article are kept; a video's comment and collection too, its share button offers the platforms, and it goes full screen and back. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest {

    @Test
    public void articleCommentAndLikeAreKept() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000001", "123456");
        String title = "读书日：城市书房延长开放时间";
        NewsDetailActivity detail = openFromTab(3, title, null, NewsDetailActivity.class).get();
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
        // Against, after the like: the like is taken back.
        detail.findViewById(R.id.news_comment_unlike).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("喜欢 0"), 30000));
        detail.findViewById(R.id.news_comment_like).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail).contains("喜欢 1"), 30000));

        // The row as the server now answers it counts the comment.
        NewsDetailActivity again = openFromTab(3, title, "1评论", NewsDetailActivity.class).get();
        assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.await(() -> AppDriver.visibleTexts(again).contains("这篇报道写得很好"), 30000));
        assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.visibleTexts(again).contains("喜欢 1"));
    }

    @Test
    public void videoCommentCollectionAndShare() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000001", "123456");
        String title = "三分钟读懂一本书";
        NewsVideoActivity video = openFromTab(1, title, null, NewsVideoActivity.class).get();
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

    /** The full-screen button turns the phone and shows the video full screen; back turns it again and puts the video back. */
    @Test
    public void videoGoesFullScreenAndBack() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        ActivityController<NewsVideoActivity> screen = openFromTab(1, "三分钟读懂一本书", null, NewsVideoActivity.class);
        NewsVideoActivity video = screen.get();
        View player = video.findViewById(R.id.video_texture_view);
        ViewParent place = player.getParent();
        video.findViewById(R.id.layout_video).performClick();
        AppDriver.await(() -> false, 300);
        video.findViewById(R.id.full_screen_image).performClick();
        turn(screen);
        assertTrue(video.findViewById(R.id.full_screen_group).isShown());
        assertEquals(video.findViewById(R.id.full_screen_group), player.getParent());

        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        turn(screen);
        assertFalse(video.findViewById(R.id.full_screen_group).isShown());
        assertTrue(player.isShown() && player.getParent() == place);
    }

    /** Once the video plays, back leaves its screen. */
    @Test
    public void backLeavesAPlayingVideo() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsVideoActivity video = openFromTab(1, "三分钟读懂一本书", null, NewsVideoActivity.class).get();
        PLVideoTextureView player = video.findViewById(R.id.video_texture_view);
        assertTrue(video.findViewById(R.id.cover_image).isShown());
        video.findViewById(R.id.cover_image).performClick();
        assertTrue(AppDriver.await(player::isPlaying, 30000));
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(video.isFinishing());
    }

    /** Opened from the news notification, the video stays open when a volume key is pressed. */
    @Test
    public void notificationVideoStaysOnVolumeKey() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        ActivityController<NewsVideoActivity> screen = openFromTab(1, "三分钟读懂一本书", null, NewsVideoActivity.class, "notification");
        NewsVideoActivity video = screen.get();
        video.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(video.isFinishing());
        screen.pause().stop().destroy();
    }

    /** The phone turns to the orientation that the screen requests. */
    private static void turn(ActivityController<NewsVideoActivity> screen) {
        Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
        turned.orientation = screen.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        screen.configurationChange(turned);
    }

    /** Opens the main screen on a tab, taps the row of that title (showing the given text too, if any) and opens the screen it starts. */
    private static <T extends android.app.Activity> ActivityController<T> openFromTab(int tab, String title, String shown, Class<T> screen) {
        return openFromTab(tab, title, shown, screen, null);
    }

    /** As above, the screen's intent marked as coming from the given source (its "from" extra), if any. */
    private static <T extends android.app.Activity> ActivityController<T> openFromTab(int tab, String title, String shown, Class<T> screen, String from) {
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
        if (from != null) next[0].putExtra("from", from);
        return Robolectric.buildActivity(screen, next[0]).setup();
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
