package com.selnovik.xuetang.bookReview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import android.app.Activity;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: a review written for a book shows in the book's review list, where a reader likes it once, and a reply to it on its reply screen. */
@RunWith(RobolectricTestRunner.class)
public class BookReviewTest {

    @Test
    public void writtenReviewIsListed() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        BookDetail book = new BookDetail();
        book.setBookId(203);
        book.setBookName("重生嫡女");
        ActivityNavigator.getInstance().openBookReviewWrite(Robolectric.buildActivity(Activity.class).get(), book);
        BookReviewWriteActivity write = Robolectric.buildActivity(BookReviewWriteActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.bookReview)).setText("前世今生，步步惊心");
        write.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        assertTrue(AppDriver.await(write::isFinishing, 30000));

        ActivityNavigator.getInstance().openBookReviewList(Robolectric.buildActivity(Activity.class).get(), book);
        ActivityController<BookReviewListActivity> listScreen = Robolectric.buildActivity(BookReviewListActivity.class, AppDriver.nextStartedActivity()).setup();
        BookReviewListActivity list = listScreen.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list).contains("前世今生，步步惊心"), 15000));

        // One like per reader: the first counts, a second is refused and the count stays.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).findViewById(R.id.bookPraiseNum).performClick();
        assertTrue(AppDriver.await(() -> "1".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.bookPraiseNum)).getText()), 15000));
        rows.getChildAt(0).findViewById(R.id.bookPraiseNum).performClick();
        AppDriver.await(() -> false, 2000);
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.bookPraiseNum)).getText().toString());

        // A reply shows under the review on its reply screen, within the screen.
        rows.getChildAt(0).performClick();
        listScreen.pause().stop();
        BookReviewReplyActivity reply = Robolectric.buildActivity(BookReviewReplyActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.bookReview)).setText("说得好，我也在追");
        reply.findViewById(R.id.submit).performClick();
        RecyclerView replies = reply.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.findText(replies, "说得好，我也在追") != null, 15000));
        View row = AppDriver.findText(replies, "说得好，我也在追");
        while (row.getParent() != replies) {
            row = (View) row.getParent();
        }
        assertTrue(row.getGlobalVisibleRect(new Rect()));
    }
}
