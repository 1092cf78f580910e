/*
 * Checks the invite screen as a signed-in user. It must show the invite-code text formatted with
 * 10001, and a tap on the SMS row must start an intent whose sms_body carries inviter=10001. A
 * WeChat share must then show no success toast.
 */
package com.selnovik.xuetang.taskhall;

import android.content.Intent;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 29: the invite page shows the user's invite code and the server's share links; a WeChat share answers cancelled. */
@RunWith(RobolectricTestRunner.class)
public class InviteApprenticeTest {

    @Test
    public void showsInviteInfoAndShareIsCancelled() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openInviteApprentice(RuntimeEnvironment.getApplication());
        InviteApprenticeActivity invite = Robolectric.buildActivity(InviteApprenticeActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(invite).toString(), AppDriver.visibleTexts(invite).contains(invite.getString(R.string.text_inviteCodeClick, "10001")));

        Intent[] sms = new Intent[1];
        // The click sits inside the polled condition, so the SMS row is tapped again on every poll
        // until some activity is started or 30 s pass.
        assertTrue(AppDriver.await(() -> {
            invite.findViewById(R.id.rl_shortmsg).performClick();
            return (sms[0] = AppDriver.nextStartedActivity()) != null;
        }, 30000));
        assertTrue(sms[0].getStringExtra("sms_body"), sms[0].getStringExtra("sms_body").contains("inviter=10001"));

        invite.findViewById(R.id.rl_share_Wechat).performClick();
        // A condition that never holds lets one second pass before the toast is checked.
        AppDriver.await(() -> false, 1000);
        assertFalse(ShadowToast.showedToast("您已成功分享"));
    }
}
