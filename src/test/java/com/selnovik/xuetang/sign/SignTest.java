/*
 * Covers the daily sign-in by two paths. The first signs on the sign screen, expects the button
 * text to change, and then opens the record screen through the share menu item. The second starts
 * on the shelf tab and opens the task page from the sign panel. It signs through the API as the
 * page would, posts signStatus to the page's JavaScript bridge, and expects the shelf's signed
 * icon once the main screen is restarted.
 */
package com.selnovik.xuetang.sign;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.signRecord.SignRecordActivity;
import com.selnovik.xuetang.taskhall.TaskHallActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.x5.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.HashMap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the user signs in for the day once; the button turns to signed and the record lists the reward. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Test
    public void signsOncePerDay() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The result is not asserted, so the click below runs even if "立即签到" never shows, and the
        // next assert then lists the visible texts.
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("立即签到"), 30000);

        activity.findViewById(R.id.txt_sign_icon).performClick();

        assertTrue(AppDriver.visibleTexts(activity).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("已签到"), 30000));

        // The sign screen's share menu item starts the record screen, whose intent is the one
        // taken next.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        SignRecordActivity records = Robolectric.buildActivity(SignRecordActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // Passes once "10" is among the record screen's visible texts, and the message lists them
        // all if it is not.
        assertTrue(AppDriver.visibleTexts(records).toString(), AppDriver.await(() -> AppDriver.visibleTexts(records).contains("10"), 30000));
    }

    /** From the shelf: its sign panel opens the task page; signed there, the panel shows signed once the user is back. */
    @Test
    public void signOnTaskPageShowsOnShelf() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openMainTab(Robolectric.buildActivity(Activity.class).get(), 0, null);
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class, AppDriver.nextStartedActivity()).setup();
        // The view is looked up before the click, so the same instance is checked after the main
        // screen restarts.
        View signed = main.get().findViewById(R.id.txt_already_sign_icon);
        assertTrue(AppDriver.await(() -> main.get().findViewById(R.id.txt_sign_icon).isShown(), 30000));
        main.get().findViewById(R.id.layout_base_sign).performClick();
        // Main is paused and stopped but not destroyed, so it can be restarted once the task page
        // ends.
        main.pause().stop();
        ActivityController<TaskHallActivity> hall = Robolectric.buildActivity(TaskHallActivity.class, AppDriver.nextStartedActivity()).setup();
        WebView web = (WebView) ((X5WebView) hall.get().findViewById(R.id.x5WebView)).getView();
        assertTrue(AppDriver.await(() -> shadowOf(web).getJavascriptInterface("android") != null, 30000));

        // The task page signs the user in, then tells the app through its bridge.
        ApiRequestHelper h = ApiRequestHelper.getInstance();
        // The request is built by hand: the common params plus the user id are serialised to JSON
        // and passed through encryptIfNeeded for "userSign". The result is then signed with the
        // same action name and timestamp.
        HashMap<String, String> params = h.buildCommonParams();
        params.put("userId", UserLogin.getUserLogin().getUserId());
        String data = h.encryptIfNeeded("userSign", new com.google.gson.Gson().toJson(params));
        String time = h.currentTimestamp();
        assertTrue(BaseApplication.getInstance().getAppComponent().getApiService()
                .fetchUserSign("2.0", time, h.nonce, data, h.signVersion2("userSign", time, data)).toBlocking().first().status == 200);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The bridge's class is not known to the test, so postMessage is looked up and called by
        // reflection.
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"fun\":\"signStatus\",\"data\":{\"signStatus\":true}}");
        hall.pause().stop().destroy();

        main.restart().resume();
        assertTrue(AppDriver.await(signed::isShown, 10000));
        main.pause().stop().destroy();
    }
}
