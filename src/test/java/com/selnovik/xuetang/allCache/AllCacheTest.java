/*
 * Exercises batch caching of book 202 in two stages. First, a reader opened through
 * ActivityNavigator loads the book and stores its chapter list. Then the batch screen, opened for
 * the same book, is checked for the user's balance, for its price line switching between read
 * tickets and coins as chapters are chosen, and for its buy button. Tapping that button opens a
 * new reader, which must write chapter 20203 to disk. Each screen is built from the intent that
 * the navigator recorded as started, since Robolectric only records started activities.
 */
package com.selnovik.xuetang.allCache;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18: batch-buying the rest of a book pays its chapters and the reader downloads them. */
@RunWith(RobolectricTestRunner.class)
public class AllCacheTest {

    @Test
    public void batchBuyPaysAndDownloadsChapters() throws Exception {
        AppDriver.startServer();
        // Signs in with an account from the server's seed, so the batch screen has a balance to
        // show.
        AppDriver.login("13800000001", "123456");
        // The bare Activity only serves as a context to start from; the reader is built from the
        // intent it recorded.
        ActivityNavigator.getInstance().openReader(Robolectric.buildActivity(Activity.class).get(), "202");
        org.robolectric.android.controller.ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, AppDriver.nextStartedActivity()).setup();
        // The reader saves the directory once it has loaded.
        AppDriver.await(() -> BookFileStore.getInstance().readChapterList("202") != null && BookFileStore.getInstance().readChapterList("202").size() == 3, 15000);
        // Takes the reader through pause, stop and destroy, as leaving it would, before the batch
        // screen opens.
        reader.pause().stop().destroy();

        // Only the id and name are set on the book handed to the batch screen; its other fields
        // keep their defaults.
        BookDetail book = new BookDetail();
        book.setBookId(202);
        book.setBookName("凤栖梧桐");
        ActivityNavigator.getInstance().openAllCache(Robolectric.buildActivity(Activity.class).get(), null, book);
        AllCacheActivity cache = Robolectric.buildActivity(AllCacheActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // A digit in the coin line marks the balance reply as arrived.
        assertTrue(AppDriver.await(() -> ((android.widget.TextView) cache.findViewById(R.id.userCoin)).getText().toString().matches(".*\\d+.*"), 15000));
        assertTrue(AppDriver.await(() -> cache.findViewById(R.id.rightNowCache).isShown(), 5000));
        // The recharge link is expected to stay hidden for this user, while the buy button shows.
        assertFalse(cache.findViewById(R.id.goRecharge).isShown());
        // The price line: read tickets pay the one priced chapter (15 of the seed's 20), so it shows the tickets, not coins;
        // with only the two free chapters chosen nothing is spent, and it shows 0 coins.
        TextView coins = cache.findViewById(R.id.consumeGoldNum), tickets = cache.findViewById(R.id.consumeReadTicket);
        assertTrue(tickets.isShown() && cache.getString(R.string.recharge_record_ticket_num, 15).contentEquals(tickets.getText()) && !coins.isShown());
        RecyclerView tiles = cache.findViewById(R.id.recyclerView);
        // The tap goes to the first laid-out tile of the RecyclerView; after it, the price line
        // must switch from tickets to 0 coins.
        tiles.getChildAt(0).findViewById(R.id.less).performClick();
        assertTrue(coins.isShown() && cache.getString(R.string.recharge_record_coin_num, 0).contentEquals(coins.getText()) && !tickets.isShown());
        // Tapping add restores the priced chapter, so the buy that follows includes it again.
        tiles.getChildAt(0).findViewById(R.id.add).performClick();
        cache.findViewById(R.id.rightNowCache).performClick();
        Intent[] next = new Intent[1];
        // The buy's reply opens a reader; its intent is kept in next so that the reader can be
        // built from it.
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 15000));
        assertEquals(ReadActivity.class.getName(), next[0].getComponent().getClassName());

        reader = Robolectric.buildActivity(ReadActivity.class, next[0]).setup();
        // A non-empty file for chapter 20203 of book 202 is the sign that the bought chapter was
        // downloaded.
        assertTrue(AppDriver.await(() -> BookFileStore.getInstance().getCustomFile("202", "20203").length() > 0, 15000));
        reader.pause().stop().destroy();
    }
}
