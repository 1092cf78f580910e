package com.selnovik.xuetang.about;

import android.os.Looper;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: the about screen asks the server for the last version and says the app is up to date. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void updateCheckReportsLatestVersion() throws Exception {
        AppDriver.startServer();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(AppDriver.visibleTexts(about).toString(), AppDriver.visibleTexts(about).toString().contains("1.0.0"));
        about.findViewById(R.id.layout_version_update).performClick();
        // The tap's work is queued on the main looper, and idling once runs it before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a missing toast into "null", so the check keeps failing instead of
        // throwing until the reply's toast appears or 30 seconds pass.
        assertTrue(AppDriver.await(() -> "已经是最新版本了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 30000));
    }
}
