/*
 * Drives the chat-novel screens against the local test server. Each test starts the server, asks
 * ActivityNavigator to open a screen from a plain Activity, then builds the real activity from the
 * Intent that AppDriver.nextStartedActivity returns, because Robolectric records started
 * activities instead of launching them. Screens load server data asynchronously, so each check on
 * that data polls through AppDriver.await with a 30-second limit and passes the visible texts as
 * the failure message. Login state, network state and the debug URL are set before the screen or
 * tap that reads them.
 */
package com.selnovik.xuetang.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentListActivity;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentReplyActivity;
import com.selnovik.xuetang.chat.chatBookCover.ChatBookCoverActivity;
import com.selnovik.xuetang.chat.chatBookDirectory.ChatBookDirectoryActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebViewNoTitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: the chat novel's cover shows the book from the server; "start reading" opens the H5 reader on it; readers comment on it and reply in a comment's thread; its directory lists its chapters and shares it. */
@RunWith(RobolectricTestRunner.class)
public class ReadChatNovelTest {

    @Test
    public void coverShowsBookAndOpensReader() throws Exception {
        AppDriver.startServer();
        // A set-up plain Activity serves only as the launching context for the cover of book 301.
        ActivityNavigator.getInstance().openChatBookCover(Robolectric.buildActivity(Activity.class).setup().get(), "301");
        ChatBookCoverActivity cover = Robolectric.buildActivity(ChatBookCoverActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The wait on the unread-messages text gives the server answer time to reach the screen,
        // so the reader-name check that follows needs no wait of its own.
        assertTrue(AppDriver.visibleTexts(cover).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(cover).contains("消息未读"), 30000));
        assertTrue(AppDriver.visibleTexts(cover).contains("书友甲"));

        cover.findViewById(R.id.startRead).performClick();

        // The tap must start the no-title web view with the book id under the BookId extra, and
        // the cover must finish itself as it leaves.
        Intent reader = AppDriver.nextStartedActivity();
        assertEquals(WebViewNoTitleActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("301", reader.getStringExtra("BookId"));
        assertTrue(cover.isFinishing());
    }

    @Test
    public void commentIsPostedButBlankIsNot() throws Exception {
        AppDriver.startServer();
        // Only a user id of 10001 is set, and the login is saved before the comment screen is
        // opened, so the screen finds it when it starts.
        UserLogin login = new UserLogin();
        login.setUserId("10001");
        AppSettingsStore.getInstance().saveUserLogin(login);
        ActivityNavigator.getInstance().openChatBookCommentList(Robolectric.buildActivity(Activity.class).setup().get(), "302", "", "");
        ChatBookCommentListActivity comments = Robolectric.buildActivity(ChatBookCommentListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        EditText box = comments.findViewById(R.id.bookReview);

        box.setText("  ");
        comments.findViewById(R.id.submit).performClick();
        // A comment of two spaces is not posted: the box keeps its text instead of being cleared.
        assertEquals("  ", box.getText().toString());
        // ButterKnife takes the next tap once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        box.setText("结局没想到");
        comments.findViewById(R.id.submit).performClick();

        View list = comments.findViewById(R.id.recyclerView);
        // The search is limited to the RecyclerView so that text still in the input box cannot
        // satisfy it; the comment must come back from the server into the list.
        assertTrue(AppDriver.visibleTexts(comments).toString(), AppDriver.await(() -> AppDriver.findText(list, "结局没想到") != null, 30000));

        // The comment's thread takes a reply and lists it.
        ((View) AppDriver.findText(list, "结局没想到").getParent()).findViewById(R.id.layout).performClick();
        // The tap on the row's layout view started the reply thread, and its Intent is built into
        // the thread activity here.
        ChatBookCommentReplyActivity thread = Robolectric.buildActivity(ChatBookCommentReplyActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) thread.findViewById(R.id.bookReview)).setText("我也没想到");
        thread.findViewById(R.id.submit).performClick();
        assertTrue(AppDriver.visibleTexts(thread).toString(), AppDriver.await(() -> AppDriver.visibleTexts(thread).contains("我也没想到"), 30000));
    }

    @Test
    public void replyCountShowsOnCommentListWhenBack() throws Exception {
        AppDriver.startServer();
        // Another reader's comment, written before this run.
        ApiRequestHelper h = ApiRequestHelper.getInstance();
        // Posts the other reader's comment straight through the API service as user 10002, and
        // blocks on the first result so the comment exists on the server before the list opens.
        BaseApplication.getInstance().getAppComponent().getApiService().sendBaseRequest3("1.0", h.currentTimestamp(), h.nonce,
                "{\"bookId\":\"302\",\"userId\":\"10002\",\"content\":\"结局没想到\"}", "").toBlocking().first();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openChatBookCommentList(Robolectric.buildActivity(Activity.class).setup().get(), "302", "", "");
        // The controller is kept so the list's lifecycle can be driven by hand when the thread is
        // left.
        ActivityController<ChatBookCommentListActivity> comments = Robolectric.buildActivity(ChatBookCommentListActivity.class, AppDriver.nextStartedActivity()).setup();
        View list = comments.get().findViewById(R.id.recyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.findText(list, "结局没想到") != null, 30000));

        View row = (View) AppDriver.findText(list, "结局没想到").getParent();
        row.findViewById(R.id.layout).performClick();
        // Pausing and stopping the list mirrors the list being covered by the thread it just
        // started.
        comments.pause().stop();
        ActivityController<ChatBookCommentReplyActivity> thread = Robolectric.buildActivity(ChatBookCommentReplyActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) thread.get().findViewById(R.id.bookReview)).setText("我也没想到");
        thread.get().findViewById(R.id.submit).performClick();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(thread.get()).contains("我也没想到"), 30000));
        // Leaving the thread follows Android's back-navigation order: the thread pauses, the list
        // restarts and resumes, then the thread stops and is destroyed, so the reply count is read
        // only after the list has resumed.
        thread.pause();
        comments.restart().resume();
        thread.stop().destroy();
        // The row is found again on every poll because the list may rebind its rows after
        // resuming; the count must read exactly 1, the single reply posted above.
        assertTrue(AppDriver.await(() -> "1".contentEquals(((TextView) ((View) AppDriver.findText(list, "结局没想到").getParent()).findViewById(R.id.bookReviewNum)).getText()), 30000));
        comments.pause().stop().destroy();
    }

    @Test
    public void directoryListsChaptersAndShares() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openChatBookDirectory(Robolectric.buildActivity(Activity.class).setup().get(), "301");
        ChatBookDirectoryActivity directory = Robolectric.buildActivity(ChatBookDirectoryActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The chapter total is read only after the second chapter's title has arrived, so both
        // come from the same loaded directory of book 301.
        assertTrue(AppDriver.visibleTexts(directory).toString(), AppDriver.await(() -> AppDriver.visibleTexts(directory).contains("第二话 已撤回"), 30000));
        assertTrue(AppDriver.visibleTexts(directory).contains("共2话"));
        directory.findViewById(R.id.share).performClick();
        // The share tap on a loaded directory must bring up a dialog, checked through the latest
        // dialog that Robolectric recorded.
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000));
    }

    /** A visitor who shares with the network gone is told so (the visitor login fails). */
    @Test
    public void directoryShareWithoutNetworkSaysSo() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openChatBookDirectory(Robolectric.buildActivity(Activity.class).setup().get(), "301");
        ChatBookDirectoryActivity directory = Robolectric.buildActivity(ChatBookDirectoryActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The directory loads while the network is still up, so only the share request meets the
        // outage.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(directory).contains("共2话"), 30000));
        // The network is cut in two ways: the connectivity service reports no active network, and
        // the debug URL points at a port that was bound on an ephemeral number and closed at once,
        // so nothing listens there.
        shadowOf((ConnectivityManager) directory.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        AppSettingsStore.getInstance().setDebugUrl("http://127.0.0.1:" + closed.getLocalPort());
        directory.findViewById(R.id.share).performClick();
        // The expected text is the app's no_wifi string, compared with the latest toast that
        // Robolectric recorded.
        assertTrue(AppDriver.await(() -> directory.getString(R.string.no_wifi).equals(ShadowToast.getTextOfLatestToast()), 30000));
    }
}
