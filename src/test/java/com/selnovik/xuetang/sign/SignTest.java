package com.selnovik.xuetang.sign;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.signRecord.SignRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("立即签到"), 30000);

        activity.findViewById(R.id.txt_sign_icon).performClick();

        assertTrue(AppDriver.visibleTexts(activity).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("已签到"), 30000));

        shadowOf(activity).clickMenuItem(R.id.action_share);
        SignRecordActivity records = Robolectric.buildActivity(SignRecordActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.visibleTexts(records).toString(), AppDriver.await(() -> AppDriver.visibleTexts(records).contains("10"), 30000));
    }
}
