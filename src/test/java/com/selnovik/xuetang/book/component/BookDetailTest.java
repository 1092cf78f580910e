package com.selnovik.xuetang.book.component;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookReview.BookReviewWriteActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.MultipleLoginActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.read.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15: the book detail shows the book, adds it to the shelf and starts reading. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @Test
    public void detailAddsToShelfAndStartsReading() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        // Only a user id is set, and the session is stored straight into settings rather than
        // through a server login.
        UserLogin login = new UserLogin();
        login.setUserId("10001");
        AppSettingsStore.getInstance().saveUserLogin(login);
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), 101);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        BookDetailActivity activity = detail.get();
        // The book name and author both come from the detail reply, so the name is awaited before
        // both are checked.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("星河剑主"), 15000));
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).contains("青山客"));

        // The shelved state is read off the shelf button's label becoming the go_bookshelf string.
        String goShelf = activity.getString(R.string.go_bookshelf);
        activity.findViewById(R.id.shelfButton).performClick();
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.await(() -> AppDriver.visibleTexts(activity).contains(goShelf), 30000));

        // Empties the started-activity queue, so the next read returns the intent from the tap
        // below and not one left over from loading.
        while (AppDriver.nextStartedActivity() != null) { }
        // A second tap on the now-shelved button must open the main screen.
        activity.findViewById(R.id.shelfButton).performClick();
        assertEquals(MainActivityNew.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.startReadButton).performClick();
        Intent read = AppDriver.nextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // Ends the screen through its full lifecycle before the test returns.
        detail.pause().stop().destroy();
    }

    /** A review written from the detail screen shows in its review preview when the user comes back. */
    @Test
    public void writtenReviewShowsInPreview() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        // Signs in through the app's own login call with an account from the seed, so the review
        // is posted as that user.
        AppDriver.login("13800000001", "123456");
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), 204);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        BookDetailActivity activity = detail.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("江南小札"), 15000));
        while (AppDriver.nextStartedActivity() != null) { }

        activity.findViewById(R.id.writeComment).performClick();
        BookReviewWriteActivity write = Robolectric.buildActivity(BookReviewWriteActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.bookReview)).setText("杏花春雨，读来安静");
        // The submit action is handed to onOptionsItemSelected as a menu item, in the way a
        // toolbar tap delivers it.
        write.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // The text is awaited on the detail screen, which stays alive behind the write screen and
        // must refresh its preview.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("杏花春雨，读来安静"), 15000));
        detail.pause().stop().destroy();
    }

    /** The open detail screen, handed another book (its launch mode reuses it), shows that book. */
    @Test
    public void reusedScreenShowsTheNewBook() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), 101);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        BookDetailActivity activity = detail.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("星河剑主"), 15000));

        // Starting the screen again with the detail activity as context records a new intent,
        // which newIntent hands to the running instance.
        BookDetailActivity.start(activity, 102);
        detail.newIntent(AppDriver.nextStartedActivity());
        TextView name = activity.findViewById(R.id.bookName);
        // The assert message is the name currently shown, so a stale title shows up in the failure
        // report.
        assertTrue(name.getText().toString(), AppDriver.await(() -> "都市神医".contentEquals(name.getText()), 15000));
        detail.pause().stop().destroy();
    }

    /** The reused screen, handed a book with fewer reviews, shows no slot left from the book before. */
    @Test
    public void fewerReviewsLeaveNoStaleSlot() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000001", "123456");
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), 101);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        BookDetailActivity activity = detail.get();
        // The write button becoming visible marks the detail as loaded.
        assertTrue(AppDriver.await(() -> activity.findViewById(R.id.writeComment).isShown(), 15000));
        while (AppDriver.nextStartedActivity() != null) { }
        activity.findViewById(R.id.writeComment).performClick();
        // The one write intent serves both reviews, since both are for book 101.
        Intent write = AppDriver.nextStartedActivity();
        // Two reviews fill the second preview slot, which must be hidden after the switch.
        for (String review : new String[]{"第一篇书评", "第二篇书评"}) {
            BookReviewWriteActivity page = Robolectric.buildActivity(BookReviewWriteActivity.class, write).setup().get();
            ((EditText) page.findViewById(R.id.bookReview)).setText(review);
            page.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
            assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains(review), 15000));
        }

        // Book 102 then gets a single review, so its preview has one entry.
        BookDetailActivity.start(activity, 102);
        detail.newIntent(AppDriver.nextStartedActivity());
        assertTrue(AppDriver.await(() -> activity.findViewById(R.id.writeComment).isShown(), 15000));
        activity.findViewById(R.id.writeComment).performClick();
        BookReviewWriteActivity page = Robolectric.buildActivity(BookReviewWriteActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.bookReview)).setText("第三篇书评");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("第三篇书评"), 15000));
        // The second slot must be hidden, not merely emptied; the message lists what is visible.
        assertFalse(AppDriver.visibleTexts(activity).toString(), activity.findViewById(R.id.secondComment).isShown());
        detail.pause().stop().destroy();
    }

    /** A user holding more than five monthly tickets may cast five of them, or all. */
    @Test
    public void sixMonthlyTicketsCanAllBeCast() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        AppDriver.login("13800000003", "123456");
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), 101);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        BookDetailActivity activity = detail.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("星河剑主"), 15000));

        activity.findViewById(R.id.actionButton).performClick();
        // The action button opens a dialog whose ticket entry opens a second one; getLatestDialog
        // is read after each tap to get the dialog just shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.consumeTicket).performClick();
        Dialog tickets = ShadowDialog.getLatestDialog();
        // The count line is built from the same string resource with 6, so the wait matches its
        // exact text.
        String six = activity.getString(R.string.book_detail_recommend_book_available_ticket_num, 6);
        // findText searches the dialog's own window, because its views are not under the
        // activity's decor view.
        assertTrue(AppDriver.await(() -> AppDriver.findText(tickets.getWindow().getDecorView(), six) != null, 30000));
        View five = tickets.findViewById(R.id.ticketFive);
        View all = tickets.findViewById(R.id.ticketAll);
        // With six tickets held, both the five and the all choices must be enabled.
        assertTrue(five.isShown() && five.isEnabled() && all.isEnabled());
        // The dialog is dismissed before the activity is destroyed.
        tickets.dismiss();
        detail.pause().stop().destroy();
    }

    @Test
    public void visitorIsSentToLoginToShelveBook() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        // No session is stored, so the user is a visitor.
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), 102);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        BookDetailActivity activity = detail.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("都市神医"), 15000));
        while (AppDriver.nextStartedActivity() != null) { }

        activity.findViewById(R.id.shelfButton).performClick();
        // Tapping shelve as a visitor opens the login screen, whose className extra must name the
        // detail screen.
        Intent login = AppDriver.nextStartedActivity();
        assertEquals(MultipleLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(BookDetailActivity.class.getName(), login.getStringExtra("className"));
        detail.pause().stop().destroy();
    }
}
