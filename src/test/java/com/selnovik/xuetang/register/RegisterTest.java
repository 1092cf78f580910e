/*
 * Drives registration of an unused number. The navigator opens the register screen for
 * 13900000005, and the test reads the SMS code the local server holds for that number, types it in
 * and taps register. Once the screen is finishing, the stored login must exist and carry that
 * phone number.
 */
package com.selnovik.xuetang.register;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a new number asks for an SMS code, and the code registers the account and signs it in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void smsCodeRegistersNewNumber() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openRegister(Robolectric.setupActivity(Activity.class), null, "13900000005", null);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // A null code here means the screen sent no code request for the number, and the next
        // assert reports exactly that.
        String code = AppDriver.awaitSmsCode("13900000005");
        assertNotNull("the screen asked for no code", code);

        ((EditText) screen.findViewById(R.id.edt_verification_code)).setText(code);
        // Runs the main looper's pending tasks so work posted by setText is done before the click
        // reads the field.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_register).performClick();
        AppDriver.await(screen::isFinishing, 30000);

        assertTrue(UserLogin.hasLogin());
        assertEquals("13900000005", UserLogin.getUserLogin().getPhone());
    }
}
