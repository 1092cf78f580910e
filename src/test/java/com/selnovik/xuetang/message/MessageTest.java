package com.selnovik.xuetang.message;

import android.content.Intent;
import android.os.Looper;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: the message centre opens the system notices, which come from the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void systemRowListsServerNotices() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(R.id.layout_system).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = AppDriver.nextStartedActivity();
        assertEquals(MessageSystemActivity.class.getName(), next.getComponent().getClassName());

        MessageSystemActivity notices = Robolectric.buildActivity(MessageSystemActivity.class, next).setup().get();
        assertTrue(AppDriver.visibleTexts(notices).toString(),
                AppDriver.await(() -> AppDriver.visibleTexts(notices).contains("欢迎来到书城，每日签到可领阅读券。"), 10000));
    }
}
