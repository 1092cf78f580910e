/*
 * Checks the income and withdraw screens against the wallet the server reports. The test waits
 * until the application holds the user's wallet, opens the income details with it and expects the
 * cash shown there as a yuan amount. It then opens the withdraw list and uses canWithdraw to open
 * each item's detail screen and read whether its action is enabled: the first of the two items is
 * allowed, the second is refused.
 */
package com.selnovik.xuetang.withdraw;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.income.IncomeDetailsActivity;
import com.selnovik.xuetang.userWallet.UserWalletActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 27: the income page shows the cash held; a withdraw larger than it is refused, a smaller one allowed. */
@RunWith(RobolectricTestRunner.class)
public class IncomeWithdrawTest {

    @Test
    public void incomeShownAndWithdrawChecksBalance() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        // The wallet screen loads the wallet into BaseApplication asynchronously; it must be
        // present before the income screen is opened with it.
        AppDriver.await(() -> BaseApplication.getInstance().getUserWallet() != null, 30000);
        ActivityNavigator.getInstance().openIncomeDetails(wallet, BaseApplication.getInstance().getUserWallet(), "0");
        IncomeDetailsActivity income = Robolectric.buildActivity(IncomeDetailsActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The expected text is the yuan string resource filled in with the wallet's cash value.
        String cash = income.getString(R.string._1_s_yuan, BaseApplication.getInstance().getUserWallet().cash);
        assertTrue(AppDriver.visibleTexts(income).toString(), AppDriver.visibleTexts(income).contains(cash));

        ActivityNavigator.getInstance().openWithdrawList(income);
        WithdrawListActivity list = Robolectric.buildActivity(WithdrawListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        RecyclerView items = list.findViewById(R.id.recyclerView);
        // The list must show exactly two withdraw items once it has loaded.
        assertTrue(AppDriver.await(() -> items.getChildCount() == 2, 30000));
        // The second item is checked first and must be disabled, because its amount is over the
        // cash held.
        assertFalse(canWithdraw(items, 1));
        assertTrue(canWithdraw(items, 0));
    }

    /**
     * Clicks the row at position, builds the detail screen from the started intent and reports
     * whether the state view is enabled once its text has arrived.
     */
    private static boolean canWithdraw(RecyclerView items, int position) {
        items.getChildAt(position).performClick();
        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, AppDriver.nextStartedActivity()).setup().get();
        TextView state = detail.findViewById(R.id.tv_state);
        // The button's text and state come with the server's balance answer.
        AppDriver.await(() -> state.getText().length() > 0, 30000);
        // Because of the wait above, this reads the enabled flag after the answer has set it, not
        // its starting value.
        return state.isEnabled();
    }
}
