/*
 * Covers the message centre and its unread dots against the local server.
 * systemRowListsServerNotices checks the system dot and its list. In the two reply tests one user
 * posts, a second user replies (and in one of them likes), and the first user signs back in to
 * read the reply. Through each step they follow the dots on MessageActivity and on the main
 * screen's third tab. likesLeftBeforeTheirListsCome closes the likes screen at once and checks
 * that no late answer throws. The page helper finds a fragment's view on the replies screen.
 */
package com.selnovik.xuetang.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookReview.BookReviewListActivity;
import com.selnovik.xuetang.bookReview.BookReviewReplyActivity;
import com.selnovik.xuetang.bookReview.BookReviewWriteActivity;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentListActivity;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentReplyActivity;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35 and 2: the message centre opens the system notices, which come from the server, and the replies to and likes of the user's reviews and chat comments; the dots show what is unread. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** Unread notices light the system dot (both its sources) until the notices are listed. */
    @Test
    public void systemRowListsServerNotices() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity centre = controller.get();
        // Both remind flags are read straight from the activity; the dot is checked only once both
        // sources have reported.
        assertTrue(AppDriver.await(() -> centre.hasSystemRemind && centre.hasChatSystemRemind, 30000));
        assertTrue(centre.findViewById(R.id.point_system).isShown());
        centre.findViewById(R.id.layout_system).performClick();
        // Runs the click's posted work so the started intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = AppDriver.nextStartedActivity();
        assertEquals(MessageSystemActivity.class.getName(), next.getComponent().getClassName());

        MessageSystemActivity notices = Robolectric.buildActivity(MessageSystemActivity.class, next).setup().get();
        assertTrue(AppDriver.visibleTexts(notices).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(notices).contains("欢迎来到书城，每日签到可领阅读券。"), 30000));
        // The pause and resume let the centre check again now that the notices were listed; the
        // dot must then hide within 30 s.
        controller.pause().resume();
        assertTrue(AppDriver.await(() -> !centre.findViewById(R.id.point_system).isShown(), 30000));
    }

    @Test
    public void replyAndLikeReachTheReviewer() throws Exception {
        AppDriver.startServer();
        // Book 203 is shared by both users: one writes a review on it, the other opens its review
        // list.
        BookDetail book = new BookDetail();
        book.setBookId(203);
        book.setBookName("重生嫡女");
        AppDriver.login("13800000001", "123456");
        // The launching activity is only built, not set up; it serves as the context the navigator
        // starts from.
        ActivityNavigator.getInstance().openBookReviewWrite(Robolectric.buildActivity(Activity.class).get(), book);
        ActivityController<BookReviewWriteActivity> write = Robolectric.buildActivity(BookReviewWriteActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) write.get().findViewById(R.id.bookReview)).setText("前世今生，步步惊心");
        // Submitting goes through the options-menu handler with a fake item carrying the submit
        // id; the screen finishes once the post succeeds.
        write.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        assertTrue(AppDriver.await(write.get()::isFinishing, 30000));
        write.pause().stop().destroy();
        // With the notices read and no remind, the "my" tab shows no message dot.
        ActivityController<MessageSystemActivity> notices = Robolectric.buildActivity(MessageSystemActivity.class).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(notices.get()).contains("欢迎来到书城，每日签到可领阅读券。"), 30000));
        notices.pause().stop().destroy();
        AppDriver.grantPermissions();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 2)).setup();
        // The dot view is null-checked first, since the tab's layout may not exist when the wait
        // starts; it must then be present and hidden.
        assertTrue(AppDriver.await(() -> main.get().findViewById(R.id.item_msg_red_point) != null && !main.get().findViewById(R.id.item_msg_red_point).isShown(), 30000));
        // The main screen is only paused here, so each later resume lets it show the dot's current
        // state.
        main.pause();

        // Another reader replies to the review, and likes it.
        AppDriver.login("13800000002", "123456");
        ActivityNavigator.getInstance().openBookReviewList(Robolectric.buildActivity(Activity.class).get(), book);
        ActivityController<BookReviewListActivity> list = Robolectric.buildActivity(BookReviewListActivity.class, AppDriver.nextStartedActivity()).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list.get()).contains("前世今生，步步惊心"), 15000));
        // The first row is taken as the new review's row; both the like and the opening tap go to
        // it.
        View row = ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getChildAt(0);
        // Tapping the praise count likes the review; tapping the row opens the reply screen built
        // below.
        row.findViewById(R.id.bookPraiseNum).performClick();
        row.performClick();
        // The list is stopped, not destroyed, while the reply screen is open; it is destroyed
        // after the reply is posted.
        list.pause().stop();
        ActivityController<BookReviewReplyActivity> reply = Robolectric.buildActivity(BookReviewReplyActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) reply.get().findViewById(R.id.bookReview)).setText("说得好，我也在追");
        reply.get().findViewById(R.id.submit).performClick();
        // The replier's screen reloads the thread after posting: it ends before the reviewer signs in.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(reply.get()).contains("说得好，我也在追"), 15000));
        reply.pause().stop().destroy();
        list.destroy();

        AppDriver.login("13800000001", "123456");
        ActivityController<MessageActivity> centre = Robolectric.buildActivity(MessageActivity.class).setup();
        // Both the replies dot and the likes dot must show for the reviewer before either list is
        // opened.
        assertTrue(AppDriver.await(() -> centre.get().findViewById(R.id.point_comment_back).isShown() && centre.get().findViewById(R.id.point_praise).isShown(), 30000));
        centre.get().findViewById(R.id.layout_praise).performClick();
        // Stopped while the likes screen is open, as the app would be when leaving it.
        centre.pause().stop();
        ActivityController<MessagePraiseActivity> likes = Robolectric.buildActivity(MessagePraiseActivity.class, AppDriver.nextStartedActivity()).setup();
        // Waits for the liker's entry text; the review text is then checked on the same screen.
        assertTrue(AppDriver.visibleTexts(likes.get()).toString(), AppDriver.await(() -> AppDriver.visibleTexts(likes.get()).contains("书友乙"), 30000));
        assertTrue(AppDriver.visibleTexts(likes.get()).contains("前世今生，步步惊心"));
        likes.pause().stop().destroy();
        // The centre was only stopped, so restarting and resuming it acts as a return to it.
        centre.restart().resume();
        centre.get().findViewById(R.id.layout_comment_back).performClick();
        centre.pause().stop();

        // The reply is opened from the unread replies, and read.
        ActivityController<MessageCommentBackActivity> replies = Robolectric.buildActivity(MessageCommentBackActivity.class, AppDriver.nextStartedActivity()).setup();
        // Both pages' views are taken up front; each wait below searches one of them.
        View unread = page(replies.get(), MessageCommentBackUnreadFragment.class), read = page(replies.get(), MessageCommentBackReadFragment.class);
        assertTrue(AppDriver.visibleTexts(replies.get()).toString(), AppDriver.await(() -> AppDriver.findText(unread, "说得好，我也在追") != null, 30000));
        // The like is read by now, the reply not yet: it keeps the "my" tab's dot lit.
        main.resume();
        assertTrue(AppDriver.await(() -> main.get().findViewById(R.id.item_msg_red_point).isShown(), 30000));
        main.pause();
        ((RecyclerView) unread.findViewById(R.id.recyclerView)).findContainingItemView(AppDriver.findText(unread, "说得好，我也在追")).performClick();
        replies.pause().stop();
        ActivityController<BookReviewReplyActivity> thread = Robolectric.buildActivity(BookReviewReplyActivity.class, AppDriver.nextStartedActivity()).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(thread.get()).contains("说得好，我也在追"), 30000));
        thread.pause().stop().destroy();

        // Back on the replies, the reply has left the unread tab for the read one; the dots are gone.
        replies.restart().resume();
        ((View) AppDriver.findText(replies.get().findViewById(R.id.tabLayout), replies.get().getString(R.string.message_read)).getParent()).performClick();
        // Within one wait, the reply must be under the read page and gone from the unread one.
        assertTrue(AppDriver.await(() -> AppDriver.findText(read, "说得好，我也在追") != null && AppDriver.findText(unread, "说得好，我也在追") == null, 30000));
        replies.pause().stop().destroy();
        centre.restart().resume();
        assertTrue(AppDriver.await(() -> !centre.get().findViewById(R.id.point_comment_back).isShown(), 30000));
        centre.pause().stop().destroy();
        main.resume();
        assertTrue(AppDriver.await(() -> !main.get().findViewById(R.id.item_msg_red_point).isShown(), 30000));
        main.pause().stop().destroy();
    }

    /** A reply to the user's chat comment, opened from the unread replies, is read: it moves to the read tab and its dots go. */
    @Test
    public void openedChatReplyIsRead() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openChatBookCommentList(Robolectric.buildActivity(Activity.class).get(), "302", "", "");
        ActivityController<ChatBookCommentListActivity> comments = Robolectric.buildActivity(ChatBookCommentListActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) comments.get().findViewById(R.id.bookReview)).setText("结局没想到");
        comments.get().findViewById(R.id.submit).performClick();
        // The comment is looked for only inside the list, so text left in the input box cannot
        // satisfy the wait.
        assertTrue(AppDriver.await(() -> AppDriver.findText(comments.get().findViewById(R.id.recyclerView), "结局没想到") != null, 30000));
        comments.pause().stop().destroy();

        // Another reader replies in the comment's thread.
        AppDriver.login("13800000002", "123456");
        // Both users open the list for the same id, "302", so the second one sees the first one's
        // comment.
        ActivityNavigator.getInstance().openChatBookCommentList(Robolectric.buildActivity(Activity.class).get(), "302", "", "");
        ActivityController<ChatBookCommentListActivity> others = Robolectric.buildActivity(ChatBookCommentListActivity.class, AppDriver.nextStartedActivity()).setup();
        View list = others.get().findViewById(R.id.recyclerView);
        // Waits for the comment in the list; the parent of its text view holds the layout view
        // that is tapped to open the thread.
        assertTrue(AppDriver.await(() -> AppDriver.findText(list, "结局没想到") != null, 30000));
        ((View) AppDriver.findText(list, "结局没想到").getParent()).findViewById(R.id.layout).performClick();
        others.pause().stop();
        ActivityController<ChatBookCommentReplyActivity> answer = Robolectric.buildActivity(ChatBookCommentReplyActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) answer.get().findViewById(R.id.bookReview)).setText("我也没想到");
        answer.get().findViewById(R.id.submit).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(answer.get()).contains("我也没想到"), 30000));
        answer.pause().stop().destroy();
        // The list was stopped while the thread was open; it is destroyed only after the reply
        // shows.
        others.destroy();

        // With the notices read, the reply alone lights the replies dot and the "my" tab's dot.
        AppDriver.login("13800000001", "123456");
        ActivityController<MessageSystemActivity> notices = Robolectric.buildActivity(MessageSystemActivity.class).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(notices.get()).contains("欢迎来到书城，每日签到可领阅读券。"), 30000));
        notices.pause().stop().destroy();
        AppDriver.grantPermissions();
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 2)).setup();
        // Same wait as in the review test, but here the dot must show.
        assertTrue(AppDriver.await(() -> main.get().findViewById(R.id.item_msg_red_point) != null && main.get().findViewById(R.id.item_msg_red_point).isShown(), 30000));
        main.pause();
        ActivityController<MessageActivity> centre = Robolectric.buildActivity(MessageActivity.class).setup();
        // Only the replies dot is awaited here, since no like was given in this test.
        assertTrue(AppDriver.await(() -> centre.get().findViewById(R.id.point_comment_back).isShown(), 30000));
        centre.get().findViewById(R.id.layout_comment_back).performClick();
        centre.pause().stop();

        // The reply is opened from the unread replies, and read.
        ActivityController<MessageCommentBackActivity> replies = Robolectric.buildActivity(MessageCommentBackActivity.class, AppDriver.nextStartedActivity()).setup();
        View unread = page(replies.get(), MessageCommentBackUnreadFragment.class), read = page(replies.get(), MessageCommentBackReadFragment.class);
        assertTrue(AppDriver.await(() -> AppDriver.findText(unread, "我也没想到") != null, 30000));
        RecyclerView rows = unread.findViewById(R.id.recyclerView);
        // The reply's row is found from its text and tapped; the started intent is read at once
        // and must name the chat reply screen.
        rows.findContainingItemView(AppDriver.findText(unread, "我也没想到")).performClick();
        Intent opened = AppDriver.nextStartedActivity();
        assertEquals(ChatBookCommentReplyActivity.class.getName(), opened.getComponent().getClassName());
        replies.pause().stop();
        ActivityController<ChatBookCommentReplyActivity> thread = Robolectric.buildActivity(ChatBookCommentReplyActivity.class, opened).setup();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(thread.get()).contains("我也没想到"), 30000));
        thread.pause().stop().destroy();

        // Back on the replies: unread is empty and the read tab lists the reply; the dots are gone.
        replies.restart().resume();
        // After the read, the unread page shows its empty placeholder text instead of the reply.
        assertTrue(AppDriver.await(() -> AppDriver.findText(unread, "no message") != null, 30000));
        assertTrue(AppDriver.findText(unread, "我也没想到") == null);
        ((TabLayout) replies.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The read tab is selected by index 1 before its page is searched.
        assertTrue(AppDriver.await(() -> AppDriver.findText(read, "我也没想到") != null, 30000));
        replies.pause().stop().destroy();
        centre.restart().resume();
        assertTrue(AppDriver.await(() -> !centre.get().findViewById(R.id.point_comment_back).isShown(), 30000));
        centre.pause().stop().destroy();
        main.resume();
        assertTrue(AppDriver.await(() -> !main.get().findViewById(R.id.item_msg_red_point).isShown(), 30000));
        main.pause().stop().destroy();
    }

    /** The user leaves the likes screen before its lists come: their answers reach no closed screen. */
    @Test
    public void likesLeftBeforeTheirListsCome() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        // An exception in a main-thread Rx callback reaches the thread's handler: on a device, the app's end.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Main-thread errors go to the list instead of ending the run; the old handler is kept so
        // it can be put back.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The whole lifecycle runs in one chain, so the screen is destroyed before any list
            // request can answer.
            Robolectric.buildActivity(MessagePraiseActivity.class).create().start().resume().pause().stop().destroy();
            // Its result is ignored: a timeout with the list still empty is the passing case, and
            // any caught throwable fails the equality check below.
            AppDriver.await(() -> !crashes.isEmpty(), 5000);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Restored even when the assertion fails, so later code on this thread keeps its usual
            // handler.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    /** The view of the replies screen's page that the fragment class shows. */
    private static View page(MessageCommentBackActivity replies, Class<? extends Fragment> type) {
        // Takes the first fragment of the given class; findFirst().get() throws if the replies
        // screen holds none.
        return replies.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }
}
