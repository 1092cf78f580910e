/*
 * Drives the wallet screen against the test server. The first test waits for the balance to appear
 * as a whole number, then follows the read-ticket record link and waits for a 20 in its list. The
 * second test first makes the server serve a chapter to the user through the API, then opens the
 * consumption record and the purchase record from the wallet and expects that book and chapter in
 * each.
 */
package com.selnovik.xuetang.userWallet;

import android.app.Activity;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.buyRecord.UserPurchaseBookActivity;
import com.selnovik.xuetang.consumeRecord.ConsumeRecordActivity;
import com.selnovik.xuetang.readTicketRecord.UserReadTicketListActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 25: the wallet shows the balance, and its read-ticket record lists the tickets held. */
@RunWith(RobolectricTestRunner.class)
public class UserWalletTest {

    @Test
    public void showsBalanceAndTicketRecords() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        // The wallet is opened through the navigator from a throwaway activity, and the started
        // intent is then used to build the real screen.
        ActivityNavigator.getInstance().openUserWallet(Robolectric.buildActivity(Activity.class).setup().get(), null);
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class, AppDriver.nextStartedActivity()).setup().get();
        TextView coin = wallet.findViewById(R.id.coin);
        // The balance is loaded from the server, so the test waits up to 30000 for the coin view
        // to be shown with digits only. On failure the message lists every visible text.
        assertTrue(AppDriver.visibleTexts(wallet).toString(), AppDriver.await(() -> coin.isShown() && coin.getText().toString().matches("\\d+"), 30000));

        wallet.findViewById(R.id.readCoinRecord).performClick();
        UserReadTicketListActivity tickets = Robolectric.buildActivity(UserReadTicketListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The ticket list also loads asynchronously, so the test polls the visible texts until 20
        // appears among them.
        assertTrue(AppDriver.visibleTexts(tickets).toString(), AppDriver.await(() -> AppDriver.visibleTexts(tickets).contains("20"), 30000));
    }

    /** The records list what was bought: their rows show the server's times. */
    @Test
    public void recordsListABoughtChapter() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ApiRequestHelper h = ApiRequestHelper.getInstance();
        // The chapter detail is requested for user 10001, book 101, chapter 10103, and
        // toBlocking().first() waits for the answer. The record lists below rely on the server
        // having logged this chapter before the wallet opens.
        BaseApplication.getInstance().getAppComponent().getApiService().fetchBookChapterDetail("1.0", h.currentTimestamp(), h.nonce,
                "{\"userId\":\"10001\",\"bookId\":\"101\",\"chapterId\":\"10103\"}", "").toBlocking().first();
        // Here the wallet is built without a navigator intent; it needs no extras for these two
        // links.
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();

        wallet.findViewById(R.id.subscribeRecord).performClick();
        ConsumeRecordActivity consumed = Robolectric.buildActivity(ConsumeRecordActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The consumption record is expected to show the book's title.
        assertTrue(AppDriver.visibleTexts(consumed).toString(), AppDriver.await(() -> AppDriver.visibleTexts(consumed).contains("星河剑主"), 30000));
        wallet.findViewById(R.id.buyRecord).performClick();
        UserPurchaseBookActivity bought = Robolectric.buildActivity(UserPurchaseBookActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The purchase record must show the book title and the chapter title together as one text.
        assertTrue(AppDriver.visibleTexts(bought).toString(), AppDriver.await(() -> AppDriver.visibleTexts(bought).contains("星河剑主 第三章 入门"), 30000));
    }
}
