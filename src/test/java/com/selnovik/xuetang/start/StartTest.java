package com.selnovik.xuetang.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: the splash screen signs the device in as a visitor and leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSignsInVisitorAndOpensMainScreen() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 20000);

        assertNotNull("the splash screen opened nothing", next[0]);
        assertEquals(MainActivityNew.class.getName(), next[0].getComponent().getClassName());
        assertTrue("no visitor session from the server", AppDriver.await(VisitorLogin::hasLogin, 20000));
        // No remind comes for a visitor: the "my" tab's red dot stays hidden while the main screen loads.
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, next[0]).setup();
        assertFalse(AppDriver.await(() -> main.get().findViewById(R.id.redPoint).isShown(), 3000));
        // The main screen ends with the test, and its timers with it (the first-launch envelope).
        main.pause().stop().destroy();
    }

    /** Started again while a member is signed in: the device's visitor stays its own account. */
    @Test
    public void relaunchWhileSignedInKeepsTheVisitorApart() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        String member = AppDriver.login("13800000001", "123456").getUserId();
        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.await(() -> VisitorLogin.hasLogin() && AppDriver.nextStartedActivity() != null, 20000);

        assertTrue("no visitor session from the server", AppDriver.await(VisitorLogin::hasLogin, 20000));
        assertNotEquals(member, VisitorLogin.getVisitorLogin().getUserId());
        // The splash's start requests (service list, then app count) are no screen's to end: they run out within their 3 s timeout.
        AppDriver.await(() -> false, 3000);
    }

    /** The phone turns while the "my" tab's first-visit guide shows: the turned screen shows the guide again. */
    @Test
    public void myTabGuideShowsAgainAfterTurn() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openMainTab(Robolectric.buildActivity(Activity.class).get(), 2, null);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, AppDriver.nextStartedActivity()).setup();
        String first = main.get().getString(R.string.guide_mine_content1);
        assertTrue(AppDriver.await(() -> guideShows(first), 10000));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Configuration turned = new Configuration(main.get().getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        main.configurationChange(turned).visible();
        assertTrue(AppDriver.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before && guideShows(first), 10000));
        main.pause().stop().destroy();
    }

    /** The "my" tab's roller shows the server's banner: the banner comes without titles. */
    @Test
    public void myTabShowsTheServersBanner() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openMainTab(Robolectric.buildActivity(Activity.class).get(), 2, null);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, AppDriver.nextStartedActivity()).setup();
        ViewPager banner = main.get().findViewById(R.id.arl_viewpager);
        assertTrue(AppDriver.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1, 10000));
        main.pause().stop().destroy();
    }

    private static boolean guideShows(String text) {
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return guide != null && guide.isShowing() && AppDriver.findText(guide.getContentView(), text) != null;
    }
}
