/*
 * Checks that the debug screen trims a typed server URL, stores it as the debug URL in
 * AppSettingsStore and then closes itself.
 */
package com.selnovik.xuetang.debug;

import android.os.Looper;
import android.widget.EditText;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dataStore.AppSettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: the hidden debug screen stores a custom server URL as the app's debug URL. */
@RunWith(RobolectricTestRunner.class)
public class DebugTest {

    @Test
    public void customUrlBecomesTheDebugUrl() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.debug_edit_text)).setText(" http://127.0.0.1:9000 ");
        // The URL was typed with a space at each end, and the stored value must have neither.
        activity.findViewById(R.id.debug_setting_apply_url).performClick();
        // Runs any work the apply tap posted to the main looper before the stored URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://127.0.0.1:9000", AppSettingsStore.getInstance().getDebugUrl());
        assertTrue(activity.isFinishing());
    }
}
