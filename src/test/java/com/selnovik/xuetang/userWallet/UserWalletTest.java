package com.selnovik.xuetang.userWallet;

import android.app.Activity;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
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
        ActivityNavigator.getInstance().openUserWallet(Robolectric.buildActivity(Activity.class).setup().get(), null);
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class, AppDriver.nextStartedActivity()).setup().get();
        TextView coin = wallet.findViewById(R.id.coin);
        assertTrue(AppDriver.visibleTexts(wallet).toString(), AppDriver.await(() -> coin.isShown() && coin.getText().toString().matches("\\d+"), 10000));

        wallet.findViewById(R.id.readCoinRecord).performClick();
        UserReadTicketListActivity tickets = Robolectric.buildActivity(UserReadTicketListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(tickets).toString(), AppDriver.await(() -> AppDriver.visibleTexts(tickets).contains("20"), 10000));
    }
}
