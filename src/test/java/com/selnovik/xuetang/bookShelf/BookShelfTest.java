package com.selnovik.xuetang.bookShelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 20: a book added from the reader shows on the shelf tab, opens in the reader and is deleted; so is a chat novel kept there. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    private final List<ActivityController<MainActivityNew>> mainScreens = new ArrayList<>();

    /** The main screens end with the test, and their timers with them (the first-launch envelope). */
    @After
    public void endMainScreens() {
        for (ActivityController<MainActivityNew> screen : mainScreens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void shelfListsOpensAndDeletesBook() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        leaveReader("102", R.id.simple_sure);
        MainActivityNew main = openShelf();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(main).contains("都市神医"), 40000));
        View row = (View) find(main.getWindow().getDecorView(), "都市神医").getParent();
        AppDriver.nextStartedActivity();
        row.findViewById(R.id.layout).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 5000));
        assertEquals(ReadActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("102", ((BookShelf) next[0].getSerializableExtra("bookShelf")).getBookId());

        row.findViewById(R.id.item_bookshelf_delete).performClick();
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(main).contains("都市神医"), 30000));
    }

    /** A chat novel kept on the shelf shows with its chat tag; removed, it leaves the server's shelf too. */
    @Test
    public void chatNovelOnShelfShowsAndIsRemoved() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000002", "123456");
        MainActivityNew main = openShelf();
        assertTrue(AppDriver.visibleTexts(main).toString(), AppDriver.await(() -> AppDriver.visibleTexts(main).contains("群聊里的陌生人"), 40000));
        View row = (View) find(main.getWindow().getDecorView(), "群聊里的陌生人").getParent();
        assertTrue(row.findViewById(R.id.chatTag).isShown());

        row.findViewById(R.id.item_bookshelf_delete).performClick();
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(main).contains("群聊里的陌生人"), 30000));
        MainActivityNew again = start(main.getIntent());
        assertFalse(AppDriver.await(() -> AppDriver.visibleTexts(again).contains("群聊里的陌生人"), 5000));
    }

    /** A book read and not added leaves an empty shelf file behind; the shelf still loads, empty, without a crash. */
    @Test
    public void declinedBookLeavesShelfEmpty() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        leaveReader("102", R.id.simple_cancel);
        // An exception in a main-thread Rx callback reaches the thread's handler: on a device, the app's end.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivityNew main = openShelf();
            SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
            assertTrue(AppDriver.await(() -> !refresh.isRefreshing(), 30000));
            // The shelf's two requests answer one after the other; the later one rebuilds the list.
            AppDriver.await(() -> !crashes.isEmpty(), 2000);
            assertEquals(new ArrayList<Throwable>(), crashes);
            assertTrue(refresh.isShown());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    /** A book read from the shelf is first on it when the user comes back. */
    @Test
    public void bookReadFromShelfMovesFirst() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        leaveReader("101", R.id.simple_sure);
        leaveReader("102", R.id.simple_sure);
        MainActivityNew main = openShelf();
        RecyclerView shelf = main.findViewById(R.id.bookShelfRecyclerView);
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(main).containsAll(java.util.Arrays.asList("星河剑主", "都市神医")), 40000));
        String second = ((TextView) shelf.getChildAt(1).findViewById(R.id.bookName)).getText().toString();
        AppDriver.nextStartedActivity();
        shelf.getChildAt(1).findViewById(R.id.layout).performClick();
        readAndReturn(mainScreens.get(0), 0);
        assertTrue(AppDriver.await(() -> second.equals(((TextView) shelf.getChildAt(0).findViewById(R.id.bookName)).getText().toString()), 30000));
    }

    /** A book opened from its detail page and added with the reader's prompt shows on the open shelf. */
    @Test
    public void bookAddedFromReaderShowsOnOpenShelf() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        MainActivityNew main = openShelf();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(AppDriver.await(() -> !refresh.isRefreshing(), 30000));
        assertFalse(AppDriver.visibleTexts(main).contains("星河剑主"));
        AppDriver.nextStartedActivity();
        BookDetailActivity.start(main, 101);
        mainScreens.get(0).pause();
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        mainScreens.get(0).stop();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(detail.get()).contains("星河剑主"), 15000));
        detail.get().findViewById(R.id.startReadButton).performClick();
        readAndReturn(detail, R.id.simple_sure);
        // Back from the detail page to the main screen.
        detail.pause();
        mainScreens.get(0).restart().resume();
        detail.stop().destroy();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(main).contains("星河剑主"), 30000));
    }

    /** Opens the book in the reader, backs out and answers the add-to-shelf prompt with the given button. */
    private static void leaveReader(String bookId, int button) {
        ActivityNavigator.getInstance().openReader(Robolectric.buildActivity(Activity.class).get(), bookId);
        readAndReturn(null, button);
    }

    /**
     * Opens the reader the app started over the screen below (or none), backs out, answering the
     * add-to-shelf prompt with the given button (0: a shelf book, which leaves without one), and
     * comes back to that screen, each screen going through its lifecycle as on a device.
     */
    private static void readAndReturn(ActivityController<?> below, int button) {
        if (below != null) {
            below.pause();
        }
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, AppDriver.nextStartedActivity()).setup();
        ReadActivity reader = controller.get();
        if (below != null) {
            below.stop();
        }
        // Back hides the reader's panels first, then asks whether to add the book to the shelf.
        assertTrue(button == 0 ? "reader stays" : "no add-to-shelf prompt", AppDriver.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.simple_sure) != null) {
                if (button != 0) {
                    return true;
                }
                // A prompt shown before the reader learnt that the book is on the shelf: the user backs out of it.
                shown.onBackPressed();
            }
            reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return button == 0 && reader.isFinishing();
        }, 20000));
        if (button != 0) {
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        assertTrue("reader stays", AppDriver.await(reader::isFinishing, 30000));
        controller.pause();
        if (below != null) {
            below.restart().resume();
        }
        controller.stop().destroy();
    }

    private MainActivityNew openShelf() {
        ActivityNavigator.getInstance().openMainTab(Robolectric.buildActivity(Activity.class).get(), 0, null);
        return start(AppDriver.nextStartedActivity());
    }

    private MainActivityNew start(Intent intent) {
        mainScreens.add(Robolectric.buildActivity(MainActivityNew.class, intent).setup());
        return mainScreens.get(mainScreens.size() - 1).get();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
