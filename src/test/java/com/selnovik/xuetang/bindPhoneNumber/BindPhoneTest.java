package com.selnovik.xuetang.bindPhoneNumber;

import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.login.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: a user signed in without a phone binds one from account security, which then shows it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    /**
     * Kept in a field so that a test can resume the paused security screen after bind returns and
     * read its phone row.
     */
    private ActivityController<AccountSecurityActivity> security;

    /** A WeChat user (no phone) opens account security, taps the phone row and asks for a code. */
    private BindPhoneNumberActivity bind(String openId, String phone) throws Exception {
        AppDriver.startServer();
        ApiRequestHelper h = ApiRequestHelper.getInstance();
        // The login call goes straight to the app's API service and blocks on its first result, so
        // the session exists before any screen opens.
        UserLogin user = BaseApplication.getInstance().getAppComponent().getApiService().fetchUserLoginSecondary("3.0", h.currentTimestamp(), h.nonce,
                "{\"thirdPlatform\":\"WECHAT\",\"openId\":\"" + openId + "\"}", "").toBlocking().first();
        // Stored as the session in the same way AppDriver.login does, but without checking the
        // status.
        user.saveUserLogin(user);
        security = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        // Before binding, the phone row must show its unbound label.
        assertEquals("去绑定", ((TextView) security.get().findViewById(R.id.phone_bind)).getText().toString());
        security.get().findViewById(R.id.account_layout_phone).performClick();
        // Pausing the security screen leaves it as it would be beneath the bind screen, so the
        // later resume runs its return path.
        security.pause();

        BindPhoneNumberActivity screen = Robolectric.buildActivity(BindPhoneNumberActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phoneNumber)).setText(phone);
        screen.findViewById(R.id.tv_get_verification_code).performClick();
        ((EditText) screen.findViewById(R.id.edt_verification_code)).setText(AppDriver.awaitSmsCode(phone));
        screen.findViewById(R.id.btn_bind).performClick();
        return screen;
    }

    @Test
    public void bindPhoneFromAccountSecurity() throws Exception {
        bind("wx-bind", "13900000008");
        // The wait ends once the stored session reports a bound phone, or after 30 seconds; the
        // assert below fails if that never happened.
        AppDriver.await(UserLogin::bindPhone, 30000);

        assertTrue(UserLogin.bindPhone());
        security.resume();
        assertTrue(((TextView) security.get().findViewById(R.id.phone_bind)).getText().toString().endsWith("0008"));
    }

    @Test
    public void numberOfAnotherAccountIsRefused() throws Exception {
        bind("wx-taken", "13800000004");
        // Any toast ends the wait, so the assert below checks that it is the refusal and not
        // another message.
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 30000);

        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertFalse(UserLogin.bindPhone());
    }
}
