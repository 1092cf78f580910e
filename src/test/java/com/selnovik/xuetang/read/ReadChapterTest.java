/*
 * Reader tests run against the test server: each opens ReadActivity on a book and chapter index,
 * then judges what was shown by whether the chapter's file in BookFileStore holds an expected
 * phrase. A logged-in user buys priced chapters through the price popup, while a visitor is sent
 * to the login screen instead. Other tests cover the daily-reading badge, font size and line space
 * kept across reopening, and the add-to-shelf prompt on back. Later state is read back by
 * reopening a reader.
 */
package com.selnovik.xuetang.read;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.ReadConfigStore;
import com.selnovik.xuetang.login.MultipleLoginActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: the reader shows a free chapter, buys a priced one from the balance, and sends a visitor to log in. */
@RunWith(RobolectricTestRunner.class)
public class ReadChapterTest {

    /**
     * chapterIndex is 0-based and goes both into the intent and into the saved chapter position,
     * so the two agree. The Activity is only built, not set up, because it serves just as the
     * navigation context.
     */
    private static ActivityController<ReadActivity> open(String bookId, int chapterIndex) {
        ActivityNavigator.getInstance().openReader(Robolectric.buildActivity(Activity.class).get(), bookId);
        Intent intent = AppDriver.nextStartedActivity().putExtra("currentChapterIndex", chapterIndex);
        ReadConfigStore.getInstance().saveChapterPosition(bookId, chapterIndex, 0, 0);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup();
    }

    /**
     * Chapter ids here are the book id times 100 plus the 1-based chapter number, so book 101 at
     * index 2 is 10103. A missing or unreadable file counts as not shown, so await keeps polling.
     */
    private static boolean shows(String bookId, int chapterId, String text) {
        File file = BookFileStore.getInstance().getCustomFile(bookId, String.valueOf(chapterId));
        try {
            return file.exists() && new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void freeChapterShownAndPricedChapterBoughtFromBalance() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityController<ReadActivity> reader = open("201", 0);
        assertTrue(AppDriver.await(() -> shows("201", 20101, "合同"), 15000));
        assertTrue(AppDriver.await(() -> BaseApplication.getInstance().getUserWallet() != null, 15000));
        // The balance is read after the free chapter, so the later check can subtract the price
        // from it.
        int before = BaseApplication.getInstance().getUserWallet().coin;
        reader.pause().stop();

        reader = open("101", 2);
        // priceDialog is private, so reflection fetches the popup to wait on and click.
        Field field = ReadActivity.class.getDeclaredField("priceDialog");
        field.setAccessible(true);
        BasePopupWindow dialog = (BasePopupWindow) field.get(reader.get());
        assertTrue("no price dialog", AppDriver.await(dialog::isShowing, 15000));
        dialog.getContentView().findViewById(R.id.goRecharge).performClick();
        assertTrue(AppDriver.await(() -> shows("101", 10103, "第一式剑诀"), 15000));
        // The first entry of the saved position is the chapter index, which is still 2 after the
        // purchase.
        assertEquals(2, ReadConfigStore.getInstance().getChapterPosition("101")[0]);
        reader.pause().stop();

        reader = open("101", 2);
        // The wallet is polled after reopening until it sits 20 coins below the earlier balance,
        // so 100 before means 80 now.
        assertTrue(AppDriver.await(() -> BaseApplication.getInstance().getUserWallet() != null
                && BaseApplication.getInstance().getUserWallet().coin == before - 20, 15000));
        reader.pause().stop();
    }

    /** Reading on into the next chapter counts the book in today's reading, which the reader's badge shows. */
    @Test
    public void readingOnCountsTowardsDailyReading() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityController<ReadActivity> reader = open("204", 0);
        assertTrue(AppDriver.await(() -> shows("204", 20401, "杏花"), 15000));
        ReadActivity activity = reader.get();
        // The menu key opens the reader's panel, which holds the next-chapter button.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.findViewById(R.id.nextChapter).performClick();
        TextView badge = activity.findViewById(R.id.news_read_num);
        assertTrue(badge.getText().toString(), AppDriver.await(() -> "今日阅读1/10".contentEquals(badge.getText()), 15000));
        reader.pause().stop();
    }

    /** Two taps on A+ and one on the wider line space in the settings panel are kept when the reader reopens. */
    @Test
    public void fontSizeAndLineSpaceAreKept() throws Exception {
        AppDriver.startServer();
        ActivityController<ReadActivity> reader = open("203", 0);
        assertTrue(AppDriver.await(() -> shows("203", 20301, "海棠"), 15000));
        ReadActivity activity = reader.get();
        TextView size = activity.findViewById(R.id.font_text_size);
        int before = Integer.parseInt(size.getText().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        GridView menu = activity.findViewById(R.id.bottomMenu);
        // Item 1 of the bottom menu opens the settings that show the font size.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertTrue(size.isShown());
        activity.findViewById(R.id.fontSizePlus).performClick();
        // The condition never holds, so this is a fixed 300 ms pause between taps.
        AppDriver.await(() -> false, 300);
        activity.findViewById(R.id.fontSizePlus).performClick();
        AppDriver.await(() -> false, 300);
        activity.findViewById(R.id.spaceSizePlus).performClick();
        // Each tap raises the size by one step, so 18 before becomes 20.
        assertEquals(String.valueOf(before + 2), size.getText().toString());
        reader.pause().stop().destroy();

        reader = open("203", 0);
        assertEquals(String.valueOf(before + 2), ((TextView) reader.get().findViewById(R.id.font_text_size)).getText().toString());
        // One tap on the wider spacing leaves the stored line space at 1.25.
        assertEquals(1.25f, ReadConfigStore.getInstance().getLineSpace(), 0.001f);
        reader.pause().stop();
    }

    /** Back on a book not on the shelf (the first back closes the open panel) asks to add it, and the reader stays open. */
    @Test
    public void backOffShelfAsksToAddAndKeepsReaderOpen() throws Exception {
        AppDriver.startServer();
        ActivityController<ReadActivity> reader = open("203", 0);
        assertTrue(AppDriver.await(() -> shows("203", 20301, "海棠"), 15000));
        // At most two back presses are sent, and sending stops once a dialog exists, because the
        // first press may only close the open panel.
        for (int i = 0; i < 2 && ShadowDialog.getLatestDialog() == null; i++) {
            reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reader.get().isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        reader.pause().stop();
    }

    @Test
    public void visitorIsSentToLoginForPricedChapter() throws Exception {
        AppDriver.startServer();
        ActivityController<ReadActivity> reader = open("102", 2);
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 15000));
        assertEquals(MultipleLoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The priced chapter's file must not have been written for the visitor.
        assertFalse(shows("102", 10203, "医馆"));
        reader.pause().stop();
    }
}
