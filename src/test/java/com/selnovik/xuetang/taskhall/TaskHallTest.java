package com.selnovik.xuetang.taskhall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivity;
import com.selnovik.xuetang.userCenter.UserCenterActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.web.component.activity.makemoney.MakeMoneyFragment;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.welfarecenter.WelfareCenterActivity;
import com.selnovik.xuetang.x5.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: the task hall opens its task page; the welfare centre lists the tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskHallTest {

    @Test
    public void taskHallAndWelfareTasksShown() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openTaskHall(RuntimeEnvironment.getApplication(), null, WebUrls.getTaskUrl(), "true", null);
        ActivityController<TaskHallActivity> hallScreen = Robolectric.buildActivity(TaskHallActivity.class, AppDriver.nextStartedActivity()).setup();
        TaskHallActivity hall = hallScreen.get();
        assertTrue(AppDriver.visibleTexts(hall).toString(), AppDriver.visibleTexts(hall).contains(hall.getString(R.string.task_hall)));

        ActivityNavigator.getInstance().openWelfareCenter(hall);
        ActivityController<WelfareCenterActivity> welfareScreen = Robolectric.buildActivity(WelfareCenterActivity.class, AppDriver.nextStartedActivity()).setup();
        WelfareCenterActivity welfare = welfareScreen.get();
        assertTrue(AppDriver.visibleTexts(welfare).toString(), AppDriver.await(() -> AppDriver.visibleTexts(welfare).contains("绑定手机"), 30000));
        // Both screens end with the test: a task page left started would take the next test's events.
        welfareScreen.pause().stop().destroy();
        hallScreen.pause().stop().destroy();
    }

    /** The bind-phone task: the task page opens the bind screen; the phone bound and its envelope opened, the page reloads on return. */
    @Test
    public void taskPageReloadsAfterPhoneBound() throws Exception {
        AppDriver.startServer();
        ApiRequestHelper h = ApiRequestHelper.getInstance();
        UserLogin user = BaseApplication.getInstance().getAppComponent().getApiService().fetchUserLoginSecondary("3.0", h.currentTimestamp(), h.nonce,
                "{\"thirdPlatform\":\"WECHAT\",\"openId\":\"wx-task\"}", "").toBlocking().first();
        user.saveUserLogin(user);
        ActivityController<TaskHallActivity> hall = openTaskPage("bindPhone");
        ActivityController<BindPhoneNumberActivity> bind = Robolectric.buildActivity(BindPhoneNumberActivity.class, AppDriver.nextStartedActivity()).setup();
        ((EditText) bind.get().findViewById(R.id.edt_phoneNumber)).setText("13900000009");
        bind.get().findViewById(R.id.tv_get_verification_code).performClick();
        ((EditText) bind.get().findViewById(R.id.edt_verification_code)).setText(AppDriver.awaitSmsCode("13900000009"));
        bind.get().findViewById(R.id.btn_bind).performClick();
        openEnvelope();
        // The screen closes itself once the reward has shown.
        assertTrue(AppDriver.await(bind.get()::isFinishing, 30000));
        bind.pause().stop().destroy();
        assertReloadsOnReturn(hall);
    }

    /** The complete-profile task: the task page opens the profile; a birthday given and its envelope opened, the page reloads on return. */
    @Test
    public void taskPageReloadsAfterProfileCompleted() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityController<TaskHallActivity> hall = openTaskPage("completeInfo");
        ActivityController<UserCenterActivity> profile = Robolectric.buildActivity(UserCenterActivity.class, AppDriver.nextStartedActivity()).setup();
        profile.get().findViewById(R.id.layout_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Dialog envelope = openEnvelope();
        // The envelope closes once the reward has shown; the user then goes back.
        assertTrue(AppDriver.await(() -> !envelope.isShowing(), 30000));
        profile.pause().stop().destroy();
        assertReloadsOnReturn(hall);
    }

    /** The component main screen's make-money tab: the page's task-finished call, made on the web view's bridge thread, shows the red packet. */
    @Test
    public void makeMoneyTabShowsRedPacketForPageCall() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        // As after a login from that tab: the running screen is handed the tab's position.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intent_main_position", 2));
        WebView[] web = new WebView[1];
        assertTrue(AppDriver.await(() -> {
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MakeMoneyFragment && fragment.getView() != null) {
                    web[0] = (WebView) ((com.tortalor.baselayer.x5.X5WebView) fragment.getView().findViewById(R.id.webView)).getView();
                }
            }
            return web[0] != null && shadowOf(web[0]).getJavascriptInterface("android") != null;
        }, 30000));
        Object bridge = shadowOf(web[0]).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        Thread bridgeThread = new Thread(() -> {
            try {
                post.invoke(bridge, "{\"fun\":\"taskFinished\",\"data\":{\"taskType\":\"bindPhone\"}}");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜获得任务红包") != null, 30000));
        ShadowDialog.getLatestDialog().dismiss();
        main.pause().stop().destroy();
    }

    /** The envelope opened with the server out of reach stops spinning and closes. */
    @Test
    public void envelopeClosesWhenItsRequestFails() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityController<TaskHallActivity> hall = openTaskPageWith("{\"fun\":\"taskFinished\",\"data\":{\"taskType\":\"bindPhone\"}}");
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        AppSettingsStore.getInstance().setDebugUrl("http://127.0.0.1:" + closed.getLocalPort());
        Dialog envelope = openEnvelope();
        assertTrue(AppDriver.await(() -> !envelope.isShowing(), 30000));
        hall.pause().stop().destroy();
    }

    /** Opens the task page and lets it call the app with the given function, which puts a screen on top. */
    private static ActivityController<TaskHallActivity> openTaskPage(String fun) throws Exception {
        ActivityController<TaskHallActivity> hall = openTaskPageWith("{\"fun\":\"" + fun + "\",\"data\":{}}");
        hall.pause().stop();
        return hall;
    }

    /** Opens the task page and lets it post the given message to the app; the page stays in front. */
    private static ActivityController<TaskHallActivity> openTaskPageWith(String message) throws Exception {
        ActivityNavigator.getInstance().openTaskHall(RuntimeEnvironment.getApplication(), null, WebUrls.getTaskUrl(), "true", null);
        ActivityController<TaskHallActivity> hall = Robolectric.buildActivity(TaskHallActivity.class, AppDriver.nextStartedActivity()).setup();
        WebView web = (WebView) ((X5WebView) hall.get().findViewById(R.id.x5WebView)).getView();
        assertTrue(AppDriver.await(() -> shadowOf(web).getJavascriptInterface("android") != null, 30000));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        return hall;
    }

    /** Opens the red envelope that the task's screen shows once the task is done. */
    private static Dialog openEnvelope() {
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.open_red_envelope) != null, 30000));
        Dialog envelope = ShadowDialog.getLatestDialog();
        envelope.findViewById(R.id.open_red_envelope).performClick();
        return envelope;
    }

    /** Back on the task page, it reloads to show the task done; then it is closed. */
    private static void assertReloadsOnReturn(ActivityController<TaskHallActivity> hall) {
        WebView web = (WebView) ((X5WebView) hall.get().findViewById(R.id.x5WebView)).getView();
        int reloads = shadowOf(web).getReloadInvocations();
        hall.restart().resume();
        assertTrue(AppDriver.await(() -> shadowOf(web).getReloadInvocations() > reloads, 5000));
        hall.pause().stop().destroy();
    }
}
