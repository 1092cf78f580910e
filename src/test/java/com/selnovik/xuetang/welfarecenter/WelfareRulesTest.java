/*
 * Checks that the bind-phone welfare reward is paid out only once. The test claims it from the
 * welfare center and waits for the dialog that names the tickets received. It then opens the
 * center again and expects that task's row to show the received state. open launches the screen
 * through the navigator and waits for the task list, and bindPhoneRow finds that row by its title.
 */
package com.selnovik.xuetang.welfarecenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** A welfare reward (bound phone) is given once: the claim shows the tickets received, then the task reads received. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WelfareRulesTest {

    /**
     * The tall h2000dp screen lets the list lay out every task row, because bindPhoneRow only
     * searches rows that are attached as children.
     */
    @Test
    public void bindPhoneRewardTakenOnce() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        WelfareCenterActivity welfare = open();
        bindPhoneRow(welfare).findViewById(R.id.received_not).performClick();
        // The expected subtitle is the received-tickets string filled in with 5.
        String received = welfare.getString(R.string._received_read_ticket_num, "5");
        assertTrue(AppDriver.await(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitle)).getText().toString().equals(received), 30000));

        // A newly opened screen reloads the tasks from the server, so the received state shown
        // here comes from the server, not from the old screen.
        View row = bindPhoneRow(open());
        assertTrue(row.findViewById(R.id.received_already).isShown());
    }

    private static WelfareCenterActivity open() {
        ActivityNavigator.getInstance().openWelfareCenter(Robolectric.buildActivity(Activity.class).setup().get());
        WelfareCenterActivity welfare = Robolectric.buildActivity(WelfareCenterActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // The wait ends when the bind-phone title is visible, which means the task list has
        // arrived before any row is searched.
        AppDriver.await(() -> AppDriver.visibleTexts(welfare).contains("绑定手机"), 30000);
        return welfare;
    }

    private static View bindPhoneRow(WelfareCenterActivity welfare) {
        RecyclerView list = welfare.findViewById(R.id.recyclerView);
        // Only the rows currently attached are scanned; a row scrolled off screen would not be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("绑定手机".equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // When no row has that title, the test fails with this error instead of clicking a null
        // view.
        throw new AssertionError("no bind-phone task");
    }
}
