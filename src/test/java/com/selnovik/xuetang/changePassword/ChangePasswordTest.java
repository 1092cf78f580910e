/*
 * Signs in, opens the change-password screen from account security, and fills in the SMS code that
 * the local server sent along with a new password. It confirms the change, waits for the screen to
 * finish, and proves the change by signing in with the new password.
 */
package com.selnovik.xuetang.changePassword;

import android.content.Intent;
import android.widget.EditText;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: from account security, a signed-in user changes the password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void changedPasswordSignsIn() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000003", "123456");
        AccountSecurityActivity security = Robolectric.setupActivity(AccountSecurityActivity.class);
        security.findViewById(R.id.account_layout_change_password).performClick();
        // The click only records the started intent, so its target is checked before the screen is
        // built from it.
        Intent next = AppDriver.nextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        // The code must be requested before awaitSmsCode can get it for that number.
        screen.findViewById(R.id.tv_get_verification_code).performClick();
        ((EditText) screen.findViewById(R.id.edt_verification_code)).setText(AppDriver.awaitSmsCode("13800000003"));
        ((EditText) screen.findViewById(R.id.edt_password)).setText("new456");
        screen.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.await(screen::isFinishing, 30000));
        // Status 200 from a login with the new password shows that the change was stored.
        assertEquals(200, AppDriver.login("13800000003", "new456").status);
    }
}
