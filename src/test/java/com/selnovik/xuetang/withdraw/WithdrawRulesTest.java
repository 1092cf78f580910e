package com.selnovik.xuetang.withdraw;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The withdraw request: more than the cash held is refused by the server; a covered one goes on to the records, a newbie one only once. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {

    @Test
    public void withdrawOverBalanceRefusedCoveredOneAccepted() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");

        submit("1000");
        assertTrue(AppDriver.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertNull(AppDriver.nextStartedActivity());
        Intent[] next = new Intent[1];
        submit("1");
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 30000));
        assertEquals(WithdrawRecordListActivity.class.getName(), next[0].getComponent().getClassName());
        // The 1-yuan newbie item goes once an account.
        submit("1");
        assertTrue(AppDriver.await(() -> "一个账号限提一次".equals(ShadowToast.getTextOfLatestToast()), 30000));
    }

    /** Fills in the confirm screen for the amount and submits it. */
    private static void submit(String cash) {
        ActivityNavigator.getInstance().openWithdrawConfirm(RuntimeEnvironment.getApplication(), cash);
        WithdrawConfirmActivity confirm = Robolectric.buildActivity(WithdrawConfirmActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ViewGroup code = confirm.findViewById(R.id.vcode);
        for (int i = 0; i < code.getChildCount(); i++) {
            ((EditText) code.getChildAt(i)).setText("1");
        }
        ((EditText) confirm.findViewById(R.id.et_name)).setText("林舟");
        confirm.findViewById(R.id.tv_withdraw).performClick();
    }
}
