/*
 * Opens the main screen on tab index 1 and waits for a known video title from the server. It then
 * taps that video's row and checks that the player page is started and shows the same title.
 */
package com.selnovik.xuetang.main;

import android.content.Intent;
import android.view.View;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.news.NewsVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 31: the video tab lists the server's videos, and a tapped one opens its player page. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void videoTabListsVideosAndOpensPlayer() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 1);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        String title = "三分钟读懂一本书";
        // The wait's result is asserted, with the visible texts as the message if the title does
        // not show within 15 s.
        assertTrue(AppDriver.visibleTexts(activity).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(activity).contains(title), 15000));
        // Empties the queue of started intents so the one awaited after the tap is the row's.
        while (AppDriver.nextStartedActivity() != null) { }

        View row = AppDriver.findText(activity.getWindow().getDecorView(), title);
        // Climbs from the title's text view up to the view whose parent is the RecyclerView: the
        // row item itself, which is what gets clicked.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 3000);
        assertEquals(NewsVideoActivity.class.getName(), next[0].getComponent().getClassName());
        NewsVideoActivity player = Robolectric.buildActivity(NewsVideoActivity.class, next[0]).setup().get();
        assertTrue(AppDriver.visibleTexts(player).toString(), AppDriver.visibleTexts(player).contains(title));
        // The main screen ends with the test, and its timers with it (the first-launch envelope).
        controller.pause().stop().destroy();
    }
}
