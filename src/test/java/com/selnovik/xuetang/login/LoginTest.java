package com.selnovik.xuetang.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: log in by phone and password or by phone and SMS code; the login gate returns to the calling screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ActivityController<MultipleLoginActivity> controller;
    private MultipleLoginActivity screen;

    @Before
    public void openLoginGate() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openMultipleLogin(Robolectric.setupActivity(Activity.class), MainActivityNew.class.getName(), null);
        controller = Robolectric.buildActivity(MultipleLoginActivity.class, AppDriver.nextStartedActivity()).setup();
        screen = controller.get();
    }

    /** The screen ends with the test, and its SMS countdown with it. */
    @After
    public void endScreen() {
        controller.pause().stop().destroy();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap; the screen settles before the next one (ButterKnife drops a second click in the same frame). */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginReturnsToCallingScreen() {
        click(R.id.tv_forget_or_to_pwd_login);
        type(R.id.et_phone_num, "13800000001");
        type(R.id.et_v_code, "123456");
        click(R.id.tv_login);
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 30000);

        assertTrue(UserLogin.hasLogin());
        assertEquals("13800000001", UserLogin.getUserLogin().getPhone());
        assertEquals(MainActivityNew.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A number the server doesn't know yet: the code registers it, and the new account is signed in. */
    @Test
    public void smsCodeLoginOfNewNumber() {
        type(R.id.et_phone_num, "13911112222");
        click(R.id.tv_time);
        type(R.id.et_v_code, AppDriver.awaitSmsCode("13911112222"));
        click(R.id.tv_login);
        AppDriver.await(screen::isFinishing, 30000);

        assertTrue(UserLogin.hasLogin());
        assertEquals("13911112222", UserLogin.getUserLogin().getPhone());
        assertEquals(MainActivityNew.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        click(R.id.tv_forget_or_to_pwd_login);
        type(R.id.et_phone_num, "13800000001");
        type(R.id.et_v_code, "654321");
        click(R.id.tv_login);
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 30000);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserLogin.hasLogin());
        assertFalse(screen.isFinishing());
    }
}
