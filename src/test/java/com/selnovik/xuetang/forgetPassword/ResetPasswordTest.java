/*
 * Drives the reset-password screen as the navigator opens it: fill enters a phone, asks for a
 * code, types a code and a new password, and submits. Two tests then check the result on the
 * server by logging in with the new password. The third stops after asking for a code with an
 * over-long number. endScreen tears down whichever controller the test built.
 */
package com.selnovik.xuetang.forgetPassword;

import android.app.Activity;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.login.ResetPwdActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: a forgotten password is reset with an SMS code, and the new one signs in; a wrong code and a number too long are refused. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Set by every test before it ends; endScreen destroys the screen through it.
     */
    private ActivityController<ResetPwdActivity> controller;
    private ResetPwdActivity screen;

    /** The screen ends with the test, and its SMS countdown with it. */
    @After
    public void endScreen() {
        controller.pause().stop().destroy();
    }

    private void fill(String phone, String code, String password) throws Exception {
        AppDriver.startServer();
        // The navigator is called from a blank activity, and the intent it started builds the real
        // screen, so the screen gets the same extras as in the app.
        ActivityNavigator.getInstance().openResetPassword(Robolectric.setupActivity(Activity.class));
        controller = Robolectric.buildActivity(ResetPwdActivity.class, AppDriver.nextStartedActivity()).setup();
        screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_phone_num)).setText(phone);
        // Tapping the countdown view asks the server to send a code to the typed number.
        screen.findViewById(R.id.tv_time).performClick();
        // Waits for the code the server sent to this number; it is typed only when code is null,
        // otherwise the given code replaces it.
        String sent = AppDriver.awaitSmsCode(phone);
        ((EditText) screen.findViewById(R.id.et_v_code)).setText(code == null ? sent : code);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        screen.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void resetPasswordSignsInWithNewOne() throws Exception {
        fill("13800000002", null, "abc789");
        AppDriver.await(screen::isFinishing, 30000);

        assertTrue(screen.isFinishing());
        assertEquals(200, AppDriver.login("13800000002", "abc789").status);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        fill("13800000004", "000000", "zzz999");
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 30000);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Status 400 shows that the refused reset left the new password unset.
        assertEquals(400, AppDriver.login("13800000004", "zzz999").status);
    }

    @Test
    public void twelveDigitPhoneIsRefused() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openResetPassword(Robolectric.setupActivity(Activity.class));
        controller = Robolectric.buildActivity(ResetPwdActivity.class, AppDriver.nextStartedActivity()).setup();
        screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_phone_num)).setText("138000000020");
        // Twelve digits, one more than the numbers above; the screen refuses it as soon as a code
        // is asked for, with no code or password typed.
        screen.findViewById(R.id.tv_time).performClick();
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 30000);

        assertEquals(screen.getString(R.string.illegal_phoneNum), ShadowToast.getTextOfLatestToast());
    }
}
