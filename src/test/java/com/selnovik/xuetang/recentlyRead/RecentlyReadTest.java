/*
 * Opens book 201 in the reader as a signed-in user, leaves the reader, and then waits up to 15 s
 * for its title among the recently-read screen's visible texts. The reader is built from the
 * intent that openReader started, so it runs with whatever extras that call put on it.
 */
package com.selnovik.xuetang.recentlyRead;

import android.app.Activity;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 21: a book read shows in the reading history. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyReadTest {

    @Test
    public void bookReadShowsInHistory() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openReader(Robolectric.buildActivity(Activity.class).get(), "201");
        org.robolectric.android.controller.ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, AppDriver.nextStartedActivity()).setup();
        // The condition never holds, so this runs the full 3000 ms with the reader open, and only
        // then is the reader paused and stopped.
        AppDriver.await(() -> false, 3000);
        reader.pause().stop();

        RecentlyReadActivity history = Robolectric.buildActivity(RecentlyReadActivity.class).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(history).contains("总裁的契约恋人"), 15000));
    }
}
