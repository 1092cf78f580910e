/*
 * Drives the book-review screens under Robolectric against a local server that each test starts,
 * with a user signed in. Screens are opened through ActivityNavigator from a bare host Activity,
 * and the intent that call records is read back with AppDriver.nextStartedActivity to build the
 * real screen, so each navigator call or click that starts a screen must come before the build
 * that reads its intent. A screen that is left is paused and stopped, and it is restarted and
 * resumed on return, in the order a device uses, so reloads tied to those steps run. Server
 * answers are asynchronous, so checks wait through AppDriver.await with a timeout rather than
 * asserting at once.
 */
package com.selnovik.xuetang.bookReview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.BaseApplication;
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
        // The server has to be up before login, which signs in against it.
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        // Only the book's id and name are set. openList uses the same book 203, so all three tests
        // review one book.
        BookDetail book = new BookDetail();
        book.setBookId(203);
        book.setBookName("重生嫡女");
        // A bare built Activity is enough to start from. The navigator's intent is taken back on
        // the next line to build the write screen.
        ActivityNavigator.getInstance().openBookReviewWrite(Robolectric.buildActivity(Activity.class).get(), book);
        // setup() runs create, start, postCreate, resume and visible, so the screen's views can be
        // typed into and clicked.
        BookReviewWriteActivity write = Robolectric.buildActivity(BookReviewWriteActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.bookReview)).setText("前世今生，步步惊心");
        // Submits through the menu item, as a tap on the toolbar action would.
        write.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // The write screen finishes only after the submission is answered, so its finishing marks
        // that the review reached the server.
        assertTrue(AppDriver.await(write::isFinishing, 30000));

        ActivityNavigator.getInstance().openBookReviewList(Robolectric.buildActivity(Activity.class).get(), book);
        // The controller is kept so the list can be paused and stopped when the reply screen
        // covers it.
        ActivityController<BookReviewListActivity> listScreen = Robolectric.buildActivity(BookReviewListActivity.class, AppDriver.nextStartedActivity()).setup();
        BookReviewListActivity list = listScreen.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list).contains("前世今生，步步惊心"), 15000));
        // The review's sticky event reloads the list once more as it first resumes: the reader likes after that.
        AppDriver.await(() -> false, 1000);

        // One like per reader: the first counts, a second is refused and the count stays.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first row is the new review with no likes yet, so one accepted like must turn its
        // count into "1".
        rows.getChildAt(0).findViewById(R.id.bookPraiseNum).performClick();
        // getText returns a CharSequence that may not be a String, so contentEquals compares its
        // characters where equals could fail.
        assertTrue(AppDriver.await(() -> "1".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.bookPraiseNum)).getText()), 15000));
        rows.getChildAt(0).findViewById(R.id.bookPraiseNum).performClick();
        // There is nothing to wait for when a like is refused, so a fixed two-second pause gives
        // any count change time to show before the check.
        AppDriver.await(() -> false, 2000);
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.bookPraiseNum)).getText().toString());

        // A reply shows under the review on its reply screen, within the screen.
        rows.getChildAt(0).performClick();
        // The row click has started the reply screen, and the list goes through pause and stop as
        // that screen covers it.
        listScreen.pause().stop();
        // Builds the reply screen from the intent that the row click recorded.
        BookReviewReplyActivity reply = Robolectric.buildActivity(BookReviewReplyActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.bookReview)).setText("说得好，我也在追");
        reply.findViewById(R.id.submit).performClick();
        RecyclerView replies = reply.findViewById(R.id.recyclerView);
        // findText gives a view inside the reply row once the reply is listed, and null before
        // that.
        assertTrue(AppDriver.await(() -> AppDriver.findText(replies, "说得好，我也在追") != null, 15000));
        View row = AppDriver.findText(replies, "说得好，我也在追");
        // Climbs from the matched text view to the direct child of the RecyclerView, which is the
        // reply's whole row.
        while (row.getParent() != replies) {
            row = (View) row.getParent();
        }
        // getGlobalVisibleRect returns true only if part of the row is within the screen, so a
        // reply laid out below the visible area fails the check.
        assertTrue(row.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void reviewWrittenFromListShowsWhenBack() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        // openList returns the controller already set up, so this test can drive the list's
        // lifecycle.
        ActivityController<BookReviewListActivity> listScreen = openList();
        BookReviewListActivity list = listScreen.get();
        // Waits for the list's empty text, so the later check can only be met by the review this
        // test writes.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list).contains("empty review"), 15000));

        list.findViewById(R.id.writeBookReview).performClick();
        // The write button has started the write screen, and the list is covered by it.
        listScreen.pause().stop();
        ActivityController<BookReviewWriteActivity> writeScreen = Robolectric.buildActivity(BookReviewWriteActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) writeScreen.get().findViewById(R.id.bookReview)).setText("前世今生，步步惊心");
        writeScreen.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // The writer finishes once the submission is answered.
        assertTrue(AppDriver.await(writeScreen.get()::isFinishing, 30000));
        // The return runs in device order: the writer pauses, the list restarts and resumes, then
        // the writer stops and is destroyed. The list's resume is where the new review has to
        // appear.
        writeScreen.pause();
        listScreen.restart().resume();
        writeScreen.stop().destroy();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list).contains("前世今生，步步惊心"), 15000));
        // Ends the list with the test.
        listScreen.pause().stop().destroy();
    }

    @Test
    public void replyCountShowsOnListWhenBack() throws Exception {
        AppDriver.startServer();
        // Another reader's review, written before this run.
        ApiRequestHelper h = ApiRequestHelper.getInstance();
        // Posts another user's review straight through the API service before this user signs in.
        // toBlocking().first() waits for the Rx answer, so the review exists before the list first
        // loads.
        BaseApplication.getInstance().getAppComponent().getApiService().fetchUserComment("1.0", h.currentTimestamp(), h.nonce,
                "{\"userId\":\"10002\",\"bookId\":\"203\",\"pid\":\"\",\"content\":\"前世今生，步步惊心\"}", "").toBlocking().first();
        AppDriver.login("13800000001", "123456");
        ActivityController<BookReviewListActivity> listScreen = openList();
        // The same RecyclerView is read again after the return, because the list activity is
        // resumed and not recreated.
        RecyclerView rows = listScreen.get().findViewById(R.id.recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(listScreen.get()).contains("前世今生，步步惊心"), 15000));

        // The first row is the review posted above.
        rows.getChildAt(0).performClick();
        listScreen.pause().stop();
        ActivityController<BookReviewReplyActivity> replyScreen = Robolectric.buildActivity(BookReviewReplyActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) replyScreen.get().findViewById(R.id.bookReview)).setText("说得好，我也在追");
        replyScreen.get().findViewById(R.id.submit).performClick();
        // Waits for the reply to show on the reply screen, so it has been stored before the user
        // goes back.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(replyScreen.get()).contains("说得好，我也在追"), 15000));
        // Device order for going back, as in the previous test: the reply screen pauses, the list
        // restarts and resumes, then the reply screen stops and is destroyed.
        replyScreen.pause();
        listScreen.restart().resume();
        replyScreen.stop().destroy();
        // After the resume the review's reply count must read "1", the one reply just sent.
        assertTrue(AppDriver.await(() -> "1".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.bookReviewNum)).getText()), 15000));
        listScreen.pause().stop().destroy();
    }

    /**
     * Opens the review list for book 203 through the navigator, as the first test does, and
     * returns the list's controller already set up.
     */
    private ActivityController<BookReviewListActivity> openList() {
        BookDetail book = new BookDetail();
        book.setBookId(203);
        book.setBookName("重生嫡女");
        ActivityNavigator.getInstance().openBookReviewList(Robolectric.buildActivity(Activity.class).get(), book);
        return Robolectric.buildActivity(BookReviewListActivity.class, AppDriver.nextStartedActivity()).setup();
    }
}
