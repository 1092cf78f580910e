/*
 * Exercises the login gate, which the navigator opens with MainActivityNew as the screen to go to
 * on success. openLoginGate starts the server and builds the gate before each test, and endScreen
 * destroys it afterwards, along with the password screen when one was built. Taps go through
 * click, which idles the main looper after each one. Success is judged by UserLogin's state, the
 * next started activity and whether the gate finishes; failures are judged by the latest toast.
 */
package com.selnovik.xuetang.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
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
    /**
     * Built only by the no-network test and null in the others, which is why endScreen checks it.
     */
    private ActivityController<LoginActivity> passwordScreen;

    @Before
    public void openLoginGate() throws Exception {
        AppDriver.startServer();
        // The class name passed here is the one a successful login is expected to start next.
        ActivityNavigator.getInstance().openMultipleLogin(Robolectric.setupActivity(Activity.class), MainActivityNew.class.getName(), null);
        controller = Robolectric.buildActivity(MultipleLoginActivity.class, AppDriver.nextStartedActivity()).setup();
        screen = controller.get();
    }

    /** The screen ends with the test, and its SMS countdown with it. */
    @After
    public void endScreen() {
        if (passwordScreen != null) {
            passwordScreen.pause().stop().destroy();
        }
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
        // Switches the gate to password login; after the switch, et_v_code is typed with the
        // password.
        click(R.id.tv_forget_or_to_pwd_login);
        type(R.id.et_phone_num, "13800000001");
        type(R.id.et_v_code, "123456");
        click(R.id.tv_login);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started intent out to the assertions.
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
        // Asks for a code first; the code awaited for that number is then typed in.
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
        // Same number as the first test but a different password, so the server refuses it and the
        // gate stays open.
        type(R.id.et_v_code, "654321");
        click(R.id.tv_login);
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 30000);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserLogin.hasLogin());
        assertFalse(screen.isFinishing());
    }

    /** With no network the login fails: the button leaves its loading state and the user is told. */
    @Test
    public void passwordLoginWithoutNetworkSaysSo() throws Exception {
        ActivityNavigator.getInstance().openLogin(screen, MainActivityNew.class.getName(), "13800000001", null);
        passwordScreen = Robolectric.buildActivity(LoginActivity.class, AppDriver.nextStartedActivity()).setup();
        LoginActivity login = passwordScreen.get();
        ((View) AppDriver.findText(login.getWindow().getDecorView(), login.getString(R.string.password_login)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // The password fragment's view comes from the fragment manager; if several match, the last
        // one wins.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordLoginFragment) page = f.getView();
        }
        // Two failures are set up together: no active network for the connectivity check, and a
        // server address whose port has no listener.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Port 0 lets the system pick a free port; closing the socket leaves that port unused, so
        // a request to it fails to connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        AppSettingsStore.getInstance().setDebugUrl("http://127.0.0.1:" + closed.getLocalPort());
        ((EditText) page.findViewById(R.id.edt_password)).setText("123456");
        page.findViewById(R.id.tv_login).performClick();
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null, 30000);

        assertEquals(login.getString(R.string.no_wifi), ShadowToast.getTextOfLatestToast());
        // The button is enabled again, so the failed request did not leave it in its loading
        // state.
        assertTrue(page.findViewById(R.id.tv_login).isEnabled());
    }
}
