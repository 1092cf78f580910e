package com.selnovik.xuetang;

import android.app.Activity;
import android.content.Intent;

import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.start.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (not a test): under Robolectric, the app's host here, starts the server stand-in,
 * sets the app's server setting, launches StartActivity, follows the app to its main screen and prints
 * what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // As on a device: Retrofit then hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        org.junit.runner.Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 30000);
        if (next[0] == null) {
            throw new AssertionError("the app did not leave its start screen");
        }
        System.out.println("StartActivity opened " + next[0].getComponent().getClassName());
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, next[0]).setup();
        Activity main = controller.get();
        AppDriver.await(() -> false, 5000);
        // A later start of the main screen (the splash's 3-second fallback) reaches the running one, as its
        // launch mode (singleTask) has it on a device.
        for (Intent again; (again = AppDriver.nextStartedActivity()) != null; ) {
            System.out.println("the app opened " + again.getComponent().getClassName() + " again");
            if (again.getComponent().getClassName().equals(MainActivityNew.class.getName()) && main.getPackageManager()
                    .getActivityInfo(again.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                controller.newIntent(again);
                AppDriver.await(() -> false, 1000);
            }
        }
        System.out.println("MainActivityNew shows:");
        for (String text : AppDriver.visibleTexts(main)) {
            System.out.println("  " + text);
        }
    }
}
