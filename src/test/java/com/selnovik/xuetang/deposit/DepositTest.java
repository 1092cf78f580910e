/*
 * Logs in, reads the wallet balance, orders a product on the deposit screen, and checks that the
 * balance is unchanged while the order appears among the recharge records. The balance helper
 * builds a new wallet screen on each call and keeps it in a field. The test later taps that screen
 * to reach the records, so the helper must run after the order.
 */
package com.selnovik.xuetang.deposit;

import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.rechargeRecord.RechargeRecordActivity;
import com.selnovik.xuetang.userWallet.UserWalletActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: choosing a product makes an order on the server; WeChat pay answers unpaid, so no coins are added. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @Test
    public void orderIsMadeAndStaysUnpaid() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        String coins = balance();
        ActivityNavigator.getInstance().openDeposit(RuntimeEnvironment.getApplication());
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The product is found by its label, the donate_sum string formatted with 3000.
        String product = deposit.getString(R.string.donate_sum, "3000");
        assertTrue(AppDriver.visibleTexts(deposit).toString(), AppDriver.await(() -> AppDriver.visibleTexts(deposit).contains(product), 30000));

        deposit.findViewById(R.id.tv_deposit).performClick();
        // The never-true condition makes this wait serve only as a pause, and its result is
        // ignored; it lets the order's answers arrive before the balance is read again.
        AppDriver.await(() -> false, 3000);

        assertEquals(coins, balance());
        // This wallet is the one built by the balance read just above.
        wallet.findViewById(R.id.rechargeRecord).performClick();
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(records).toString(), AppDriver.await(() -> AppDriver.visibleTexts(records).contains("3000"), 30000));
    }

    private UserWalletActivity wallet;

    /** The coins the wallet screen shows. */
    private String balance() {
        wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        TextView coin = wallet.findViewById(R.id.coin);
        // The wait's result is ignored, so the coin text is returned as it stands once the wait
        // ends.
        AppDriver.await(() -> coin.isShown() && coin.getText().length() > 0, 30000);
        return coin.getText().toString();
    }
}
