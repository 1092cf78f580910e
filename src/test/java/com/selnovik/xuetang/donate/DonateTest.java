/*
 * Exercises the donate screen for book 101 against the local test server. A shared helper logs in,
 * opens the screen, turns to the coin-gift page, and waits for the wallet and the two coin gifts
 * before each test acts. The tests then do one of three things: make a gift from the balance and
 * follow it into the donor list and the book's fan count, push a gift above the balance into the
 * recharge web page, or choose a product on the money-gift page.
 */
package com.selnovik.xuetang.donate;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.fans.DonateListActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 23: a gift of coins to a book leaves the balance, shows in the book's donor list and counts the donor among the book's fans; a money gift's product is chosen. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    /**
     * Returns the donate screen only once the application holds a wallet and the coin-gift list
     * shows exactly two rows, so callers can read the coin balance at once.
     */
    private static DonateActivity openCoinGifts() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        BookDetail book = new BookDetail();
        book.setBookId(101);
        // The launching Activity is built but not set up and serves only as a context; the last
        // argument is passed as null.
        ActivityNavigator.getInstance().openDonate(Robolectric.buildActivity(Activity.class).get(), book, null);
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((ViewPager) donate.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView gifts = donate.findViewById(R.id.coinDonateRecyclerView);
        assertTrue(AppDriver.await(() -> BaseApplication.getInstance().getUserWallet() != null
                && gifts != null && gifts.getChildCount() == 2, 15000));
        return donate;
    }

    /** The money-gift page: its products show, and a tapped one is chosen. */
    @Test
    public void moneyGiftProductIsChosen() throws Exception {
        DonateActivity donate = openCoinGifts();
        ((ViewPager) donate.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Page 0 holds the money-gift products, and the test waits for their two rows before
        // tapping the second.
        RecyclerView products = donate.findViewById(R.id.monetyRewardRecyclerView);
        assertTrue(AppDriver.await(() -> products.getChildCount() == 2, 15000));
        products.getChildAt(1).performClick();
        // The choice shows as the selected state of the tapped row's moneyDonate_layout, which may
        // be set after the click returns, hence the wait.
        assertTrue(AppDriver.await(() -> products.getChildAt(1).findViewById(R.id.moneyDonate_layout).isSelected(), 5000));
        // Both pages' weekly rankings have come too: no answer reaches the screen after the test.
        assertTrue(AppDriver.await(() -> ((TextView) donate.findViewById(R.id.money_boostRanking)).length() > 0
                && ((TextView) donate.findViewById(R.id.boostRanking)).length() > 0, 15000));
    }

    @Test
    public void giftTakesCoinsFromBalance() throws Exception {
        DonateActivity donate = openCoinGifts();
        // The starting balance comes from the wallet the helper waited for.
        int before = BaseApplication.getInstance().getUserWallet().coin;
        donate.findViewById(R.id.boost_boost).performClick();
        // The default coin gift must take exactly 100 coins; the wallet is read again through the
        // application on each poll.
        assertTrue(AppDriver.await(() -> BaseApplication.getInstance().getUserWallet().coin == before - 100, 15000));
        // The donor list shows the gift.
        ActivityNavigator.getInstance().openDonateList(donate, "101");
        DonateListActivity donors = Robolectric.buildActivity(DonateListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(donors).toString(), AppDriver.await(() -> AppDriver.visibleTexts(donors).contains("书友甲"), 30000));
        // The book's detail counts the donor among its fans.
        BookDetailActivity.start(donate, 101);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, AppDriver.nextStartedActivity()).setup();
        TextView fans = detail.get().findViewById(R.id.bookFans);
        // Exactly one fan is expected: the donor from this test's gift.
        assertTrue(AppDriver.await(() -> "1".contentEquals(fans.getText()), 30000));
        detail.pause().stop().destroy();
    }

    @Test
    public void giftAboveBalanceLeadsToRecharge() throws Exception {
        DonateActivity donate = openCoinGifts();
        int before = BaseApplication.getInstance().getUserWallet().coin;
        ((RecyclerView) donate.findViewById(R.id.coinDonateRecyclerView)).getChildAt(1).performClick();
        // The second coin gift, the one this test expects to cost more than the balance, was just
        // tapped; any Intent that tap started is discarded so that the next read comes from the
        // gift button.
        AppDriver.nextStartedActivity();
        donate.findViewById(R.id.boost_boost).performClick();
        // A gift the balance cannot cover opens the recharge web page instead of being sent.
        assertEquals(WebViewActivity.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());
        // After a fixed pause, the balance must still equal its starting value, so no coins have
        // left the wallet.
        AppDriver.await(() -> false, 2000);
        assertEquals(before, BaseApplication.getInstance().getUserWallet().coin);
    }
}
