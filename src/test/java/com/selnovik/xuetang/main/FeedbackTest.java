/*
 * Opens the main screen on tab index 2, taps the feedback row, and checks that a WebViewActivity
 * was started with WebUrls' help URL in its Url extra.
 */
package com.selnovik.xuetang.main;

import android.content.Intent;
import android.os.Looper;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: the "my" tab's feedback row opens the help and feedback page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackRowOpensHelpPage() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        // selectTab 2 picks the tab that holds item_problem; the row is waited for because the
        // tab's layout may not exist yet when setup returns.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 2);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        AppDriver.await(() -> activity.findViewById(R.id.item_problem) != null, 5000);
        // Drains every intent queued while the main screen started, so the next one read belongs
        // to the click.
        while (AppDriver.nextStartedActivity() != null) { }
        activity.findViewById(R.id.item_problem).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = AppDriver.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrls.getHelpUrl(), page.getStringExtra("Url"));
        // The main screen ends with the test, and its timers with it (the first-launch envelope).
        controller.pause().stop().destroy();
    }
}
