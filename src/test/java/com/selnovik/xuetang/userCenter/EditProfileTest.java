/*
 * Checks that profile edits reach the server: a logged-in user opens the user center, renames
 * themselves through the rename screen, picks a sex in a dialog and uploads a picture as the
 * avatar. Each step waits for the local user object or the screen to change before the next one
 * starts. At the end a fresh login reads the profile back from the server, and an HTTP download of
 * the avatar URL is compared with the uploaded bytes.
 */
package com.selnovik.xuetang.userCenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.DebugUrlInterceptor;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the profile screen renames the user, sets the sex and uploads a new avatar; the server keeps each. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void editNicknameSexAndAvatar() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000004", "123456");
        ActivityNavigator.getInstance().openUserCenter(Robolectric.setupActivity(Activity.class), null);
        // The user center is built from the intent that the navigator started, so it receives the
        // same extras a real launch would carry.
        ActivityController<UserCenterActivity> profile = Robolectric.buildActivity(UserCenterActivity.class, AppDriver.nextStartedActivity()).setup();
        UserCenterActivity screen = profile.get();

        screen.findViewById(R.id.layout_nickname).performClick();
        // The profile is paused while the rename screen is in front and resumed once that screen
        // finishes, following the real lifecycle; the nickname is read only after the resume.
        profile.pause();
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class, AppDriver.nextStartedActivity()).setup().get();
        ((EditText) rename.findViewById(R.id.edt_rename)).setText("新书友");
        rename.findViewById(R.id.rename_save).performClick();
        // Saving sends the new name to the server, and the rename screen finishes only after that,
        // so the wait can take up to 30000.
        AppDriver.await(rename::isFinishing, 30000);
        profile.resume();
        // The label may be filled in after the resume rather than during it, so the test waits up
        // to 3000 for the new name before asserting it.
        AppDriver.await(() -> "新书友".equals(((TextView) screen.findViewById(R.id.txt_nickname)).getText().toString()), 3000);
        assertEquals("新书友", ((TextView) screen.findViewById(R.id.txt_nickname)).getText().toString());

        screen.findViewById(R.id.layout_gender).performClick();
        // The sex dialog is shown through the main looper; idling the looper makes getLatestDialog
        // return it instead of an earlier dialog or null.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.female_layout).performClick();
        // Success is judged by the logged-in user's sex becoming FEMALE, which shows the choice
        // went through.
        AppDriver.await(() -> "FEMALE".equals(UserLogin.getUserLogin().getSex()), 30000);

        screen.findViewById(R.id.layout_comment_back).performClick();
        // The avatar control opens a popup window rather than a dialog, so the photo button is
        // found through the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        File picture = new File(screen.getCacheDir(), "face.png");
        // A small file is written whose bytes are later compared with what the server returns for
        // the avatar.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The photo button leads to two activity-for-result requests in turn. Each one is answered
        // with RESULT_OK and the same file URI, and the second request is read only after the
        // first answer has been delivered.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.await(() -> !UserLogin.getUserLogin().getAvatar().isEmpty(), 30000);

        String avatar = UserLogin.getUserLogin().getAvatar();
        // Logging in again returns a user object built from the server's answer, so the three
        // assertions below compare stored values, not the local copy.
        UserLogin server = AppDriver.login("13800000004", "123456");
        assertEquals("新书友", server.getNickname());
        assertEquals("FEMALE", server.getSex());
        assertEquals(avatar, server.getAvatar());
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient.Builder().addInterceptor(new DebugUrlInterceptor()).build();
        // The avatar URL is fetched with a plain OkHttp client that has the DebugUrlInterceptor
        // added. The body must equal the written file byte for byte.
        try (okhttp3.Response image = http.newCall(new okhttp3.Request.Builder().url(avatar).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), image.body().bytes());
        }
    }
}
