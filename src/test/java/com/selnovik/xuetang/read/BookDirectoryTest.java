/*
 * Tests that open the chapter directory of book 102 against the test server and check the order of
 * its chapters, the mark on a priced chapter, and where a tap leads for a user who is not logged
 * in. open() navigates to the directory and waits until the third chapter's title shows. tap()
 * clicks rows by their chapter name.
 */
package com.selnovik.xuetang.read;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.login.MultipleLoginActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 16: the directory lists the book's chapters and marks the priced ones. */
@RunWith(RobolectricTestRunner.class)
public class BookDirectoryTest {

    @Test
    public void directoryListsChaptersWithPricedMarks() throws Exception {
        BookDirectoryActivity activity = open();
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.indexOf("第一章 进城") < texts.indexOf("第二章 银针"));
        // visibleTexts keeps screen order, so the text right after the third chapter's title is
        // that chapter's mark.
        assertEquals(texts.toString(), "VIP", texts.get(texts.indexOf("第三章 医馆") + 1));
    }

    /** A visitor reads a free chapter, but a priced one asks for a login first. */
    @Test
    public void pricedChapterNeedsLogin() throws Exception {
        BookDirectoryActivity activity = open();
        // Drains the intents already queued, so the next intent read comes from the tap.
        while (AppDriver.nextStartedActivity() != null) { }
        tap(activity, "第三章 医馆");
        assertEquals(MultipleLoginActivity.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());
        tap(activity, "第二章 银针");
        Intent read = AppDriver.nextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
    }

    private static BookDirectoryActivity open() throws Exception {
        AppDriver.startServer();
        BookDetail book = new BookDetail();
        book.setBookId(102);
        book.setBookName("都市神医");
        // A set-up plain Activity serves only as the context that starts the directory.
        ActivityNavigator.getInstance().openBookDirectoryByDetail(Robolectric.buildActivity(android.app.Activity.class).setup().get(), book);
        BookDirectoryActivity activity = Robolectric.buildActivity(BookDirectoryActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("第三章 医馆"), 15000));
        return activity;
    }

    private static void tap(BookDirectoryActivity activity, String title) {
        // Only rows the RecyclerView has laid out are its children, so the chapter must be on
        // screen, and every row whose name matches is clicked.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.txt_chapter_name);
            if (name != null && title.contentEquals(name.getText())) {
                row.performClick();
            }
        }
    }
}
