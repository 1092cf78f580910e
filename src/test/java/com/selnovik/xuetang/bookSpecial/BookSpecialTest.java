/*
 * Opens the special screen directly with the extras a caller gives it (sid, title, description and
 * an empty image URL), waits for the server's book list, and checks which texts show.
 */
package com.selnovik.xuetang.bookSpecial;

import android.content.Intent;

import com.selnovik.xuetang.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11: a book special, opened as the store's bridge opens it, lists its books. */
@RunWith(RobolectricTestRunner.class)
public class BookSpecialTest {

    @Test
    public void specialListsItsBooks() throws Exception {
        AppDriver.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookSpecialDetailActivity.class)
                .putExtra("sid", "1").putExtra("title", "热血江湖").putExtra("des", "少年意气").putExtra("imgUrl", "");
        BookSpecialDetailActivity activity = Robolectric.buildActivity(BookSpecialDetailActivity.class, intent).setup().get();

        // The wait's result is not asserted. It only holds off until one listed book shows, and
        // the assertion after it checks the full set of texts and prints them if it fails.
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("都市神医"), 15000);
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("星河剑主") && texts.contains("少年意气"));
        // A title that must not be listed for this special.
        assertFalse(texts.contains("凤栖梧桐"));
    }
}
