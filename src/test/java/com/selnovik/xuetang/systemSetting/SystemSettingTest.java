/*
 * Exercises the settings screen while signed in. One test flips auto-play, closes the screen and
 * checks that a new one shows the switch on. It then taps exit and expects the login gone and the
 * screen finishing. The other two first set push off or on, whatever its stored state, and then
 * tap quiet mode. With push off a toast refuses and quiet mode stays off, and with push on quiet
 * mode turns on and then off again.
 */
package com.selnovik.xuetang.systemSetting;

import android.os.Looper;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: settings switches persist across visits, and log out clears the login. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {

    @Test
    public void autoPlayPersistsAndLogOutClearsLogin() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");

        SystemSettingActivity first = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        first.findViewById(R.id.layout_auto_play).performClick();
        // Idling the main looper lets work posted by the click run before the screen is closed.
        shadowOf(Looper.getMainLooper()).idle();
        first.finish();
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertTrue(again.switchCompatAutoPlay.isChecked());

        again.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserLogin.hasLogin());
        assertTrue(again.isFinishing());
    }

    @Test
    public void quietModeNeedsPushOn() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // The stored push state is not known at the start, so the notice row is tapped only when
        // push is on, to leave it off.
        if (AppSettingsStore.getInstance().isJPushStatus()) {
            settings.findViewById(R.id.layout_notice_setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settings.findViewById(R.id.layout_disturb_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // String.valueOf turns a missing toast into "null", so the comparison fails rather than
        // throwing.
        assertEquals("请先打开推送通知开关", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppSettingsStore.getInstance().isJPushQuite());
    }

    @Test
    public void quietModeTurnsOnAndOffWithPushOn() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        if (!AppSettingsStore.getInstance().isJPushStatus()) {
            settings.findViewById(R.id.layout_notice_setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settings.findViewById(R.id.layout_disturb_setting).performClick();
        // The await result is not asserted, and the switch check below is what fails if quiet mode
        // never turns on within 30 s.
        AppDriver.await(() -> AppSettingsStore.getInstance().isJPushQuite(), 30000);
        assertTrue(settings.switchDisturb.isChecked());

        settings.findViewById(R.id.layout_disturb_setting).performClick();
        AppDriver.await(() -> !AppSettingsStore.getInstance().isJPushQuite(), 30000);
        assertFalse(settings.switchDisturb.isChecked());
    }
}
