/*
 * Starts the local server, opens the follow screen, taps its button and checks that the clipboard
 * then holds the app's name string.
 */
package com.selnovik.xuetang.follow;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 43: the follow screen copies the account name to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void buttonCopiesAccountName() throws Exception {
        AppDriver.startServer();
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        // Runs the work the click posted to the main looper, so the clipboard is written before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text is read from the same resources the screen uses, not written out here.
        assertEquals(activity.getString(R.string.app_name), clipboard.getText().toString());
    }
}
