/*
 * Walks a hot-word search. The search screen waits for the hot word "总裁", and a tap on it must
 * start the result list with that word as searchKey. The history panel must then show both on this
 * screen and on a new one. The result list, built from that same intent, must show a known title,
 * and each book in its adapter must match the word by name or author.
 */
package com.selnovik.xuetang.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: a hot word searches, is kept in the history, and the results hold only matching books. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void hotWordSearchesAndKeepsHistory() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openSearch(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(search).contains("总裁"), 15000));

        // Each child of the flow layout is cast to TextView, and every child whose text equals the
        // word is clicked.
        for (int i = 0; i < search.flowLayout.getChildCount(); i++) {
            TextView word = (TextView) search.flowLayout.getChildAt(i);
            if ("总裁".contentEquals(word.getText())) {
                word.performClick();
            }
        }
        Intent intent = AppDriver.nextStartedActivity();
        assertEquals("总裁", intent.getStringExtra("searchKey"));
        assertEquals(View.VISIBLE, search.layoutSearchHistory.getVisibility());
        // This fresh screen has no intent, so its history panel showing proves the word was stored
        // beyond the first screen.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("the history is kept", View.VISIBLE, again.layoutSearchHistory.getVisibility());

        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(list).contains("总裁的契约恋人"), 15000));
        for (Object item : ((SearchAdapter) list.mRecyclerView.getAdapter()).getData()) {
            SearchList book = (SearchList) item;
            assertTrue(book.bookName, book.bookName.contains("总裁") || book.bookAuthor.contains("总裁"));
        }
    }
}
