package com.selnovik.xuetang.start;

import android.content.Intent;

import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.main.MainActivityNew;
import com.tortalor.baselayer.prefs.ReadPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 44: the advert service answers "no advert" (control 0); the splash keeps that answer and leads on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NoAdSplashTest {

    @Test
    public void noAdvertLeadsToMainScreen() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 20000);

        assertNotNull("the splash screen opened nothing", next[0]);
        assertEquals(MainActivityNew.class.getName(), next[0].getComponent().getClassName());
        AdvertModel advert = ReadPrefs.getInstance().getAdvertModel();
        assertNotNull("the advert answer was not kept", advert);
        assertEquals(0, advert.getBody().getControl());
        // The splash's start requests (service list, then app count) are no screen's to end: they run out within their 3 s timeout.
        AppDriver.await(() -> false, 3000);
    }
}
