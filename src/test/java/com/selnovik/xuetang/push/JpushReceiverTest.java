/*
 * Tests for JpushReceiver that feed it notification-opened broadcasts with JSON extras and check
 * which screen it starts, if any.
 */
package com.selnovik.xuetang.push;

import android.content.Intent;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.message.MessageSystemActivity;
import com.selnovik.xuetang.news.NewsDetailActivity;
import com.selnovik.xuetang.community.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 39: a tapped notification opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /**
     * Calls onReceive directly on the application context and returns the next started intent, or
     * null when the receiver started none.
     */
    private Intent tap(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        new JpushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        return AppDriver.nextStartedActivity();
    }

    @Test
    public void notificationOpensTheScreenOfItsType() {
        assertEquals(MessageSystemActivity.class.getName(), tap("{\"msgType\":5}").getComponent().getClassName());

        // Type 9 carries a newsId, which the detail screen receives inside a News passed as the
        // serializable "news" extra.
        Intent news = tap("{\"msgType\":9,\"newsId\":\"7\"}");
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("7", ((News) news.getSerializableExtra("news")).newsId);

        // Type 99 passes its url through unchanged as the "Url" string extra.
        assertEquals("http://127.0.0.1/page", tap("{\"msgType\":99,\"url\":\"http://127.0.0.1/page\"}").getStringExtra("Url"));
    }

    /** A notification sent without extras opens nothing, and the receiver does not crash. */
    @Test
    public void notificationWithoutExtrasOpensNothing() {
        // A null extra must start no screen and must not throw.
        assertNull(tap(null));
    }
}
