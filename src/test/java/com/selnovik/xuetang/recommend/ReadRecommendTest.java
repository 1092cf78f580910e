/*
 * Opens the end-of-book screen for book 101 through the navigator and waits up to 15 s for another
 * book's title among its visible texts. The screen is built from the intent that openBookEnd
 * started, so it runs with that intent's extras.
 */
package com.selnovik.xuetang.recommend;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.app.Activity;

import static org.junit.Assert.assertTrue;

/** Job 19: the end of a book recommends other books. */
@RunWith(RobolectricTestRunner.class)
public class ReadRecommendTest {

    @Test
    public void endOfBookShowsOtherBooks() throws Exception {
        AppDriver.startServer();
        // Only the id and the name are set, and every other BookDetail field keeps its default.
        BookDetail book = new BookDetail();
        book.setBookId(101);
        book.setBookName("星河剑主");
        ActivityNavigator.getInstance().openBookEnd(Robolectric.buildActivity(Activity.class).get(), null, book);
        ReadRecommendActivity end = Robolectric.buildActivity(ReadRecommendActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(end).contains("都市神医"), 15000));
    }
}
