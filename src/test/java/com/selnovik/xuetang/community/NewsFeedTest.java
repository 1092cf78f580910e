/*
 * Checks the main screen's news tab and the channel editor against the local test server. The main
 * screen is built straight from an Intent whose selectTab extra picks its starting tab, while the
 * editor and the article screen are built from the Intents their navigation records. Waits of up
 * to 15 seconds cover the server's channel and news answers. Each test ends by pausing, stopping
 * and destroying the main screen through its controller.
 */
package com.selnovik.xuetang.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.selnovik.xuetang.x5.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 30: the news tab shows the server's channels and list (for a member, and for a visitor coming from the shelf tab), and a tapped item opens its article; a channel added in the editor becomes a tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Test
    public void newsTabListsChannelNewsAndOpensArticle() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000001", "123456");
        // Tab index 3 starts the main screen on the news tab, after the permissions are granted
        // and the member has logged in.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 3);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        String title = "读书日：城市书房延长开放时间";
        assertTrue(AppDriver.visibleTexts(activity).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(activity).contains(title), 15000));
        // Drains every Intent the main screen started while it loaded, so the next one read is the
        // one the row tap starts.
        while (AppDriver.nextStartedActivity() != null) { }

        View row = AppDriver.findText(activity.getWindow().getDecorView(), title);
        // Climbs from the title's TextView to the RecyclerView's direct child, the item view that
        // is then clicked.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // A one-slot array lets the lambda store the Intent, since locals captured by a lambda
        // must be effectively final.
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 3000);
        assertEquals(NewsDetailActivity.class.getName(), next[0].getComponent().getClassName());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next[0]).setup().get();
        X5WebView page = detail.findViewById(R.id.x5WebView);
        // The article page receives its URL asynchronously; the URL carries its parameters
        // percent-encoded, and the check looks for the newsId field with the value 501.
        assertTrue(AppDriver.await(() -> page.getUrl() != null, 5000));
        assertTrue(page.getUrl(), page.getUrl().contains("%22newsId%22%3A%22501%22"));
        // The main screen ends with the test, and its timers with it (the first-launch envelope).
        controller.pause().stop().destroy();
    }

    @Test
    public void visitorOpensNewsTabFromShelf() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        // Tab index 0 opens on the shelf, and no login is made, so this test runs as a visitor.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 0);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        // The test reaches the news tab by tapping its tab, not by starting there.
        activity.findViewById(R.id.layout_tab_community).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("读书日：城市书房延长开放时间"), 15000));
        // The pages' delayed refresh has run on the pages that are shown.
        AppDriver.await(() -> false, 3000);
        // This headline gets no wait of its own because the fixed pause above comes first.
        assertTrue(AppDriver.visibleTexts(activity).contains("新型墨水屏阅读器发布"));
        controller.pause().stop().destroy();
    }

    @Test
    public void addedChannelBecomesATab() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        // The editor is opened from the application context, and its Intent is read back to build
        // it.
        ActivityNavigator.getInstance().openEditChannel(RuntimeEnvironment.getApplication());
        ActivityController<EditChannelActivity> editor = Robolectric.buildActivity(EditChannelActivity.class, AppDriver.nextStartedActivity()).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(editor.get()).contains("娱乐"), 30000));
        ((View) AppDriver.findText(editor.get().getWindow().getDecorView(), "娱乐").getParent()).performClick();
        // The tap on the row that holds the channel name 娱乐 adds that channel, after which the
        // adapter must report four selected channels.
        assertEquals(4, ((ChannelAdapter) ((RecyclerView) editor.get().findViewById(R.id.rv_channel)).getAdapter()).getSelectedChannels().size());
        // The editor is fully torn down before the main screen is built, so the main screen starts
        // only after the editor's lifecycle has ended.
        editor.pause().stop().destroy();

        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 3);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        // A headline from the added channel is expected on the news tab of a newly built main
        // screen.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("热门小说改编剧定档"), 15000));
        controller.pause().stop().destroy();
    }
}
