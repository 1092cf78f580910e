package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.welfarecenter.WelfareCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Job 28: the task hall opens its task page; the welfare centre lists the tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskHallTest {

    @Test
    public void taskHallAndWelfareTasksShown() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openTaskHall(RuntimeEnvironment.getApplication(), null, WebUrls.getTaskUrl(), "true", null);
        TaskHallActivity hall = Robolectric.buildActivity(TaskHallActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(hall).toString(), AppDriver.visibleTexts(hall).contains(hall.getString(R.string.task_hall)));

        ActivityNavigator.getInstance().openWelfareCenter(hall);
        WelfareCenterActivity welfare = Robolectric.buildActivity(WelfareCenterActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(welfare).toString(), AppDriver.await(() -> AppDriver.visibleTexts(welfare).contains("绑定手机"), 30000));
    }
}
