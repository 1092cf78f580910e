/*
 * Starts the main screen on tab index 3, taps the channel whose label is the featured text, and
 * finds the FeaturedFragment wherever it sits in the fragment tree. It checks the URL that the
 * fragment's WebView last loaded. Then it calls the page's JavaScript bridge by reflection, as the
 * page script would, and checks that each message starts the expected screen with the expected
 * extra. Intents are read in order through AppDriver.nextStartedActivity, so the queue is drained
 * before the bridge calls.
 */
package com.selnovik.xuetang.bookStore;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookSpecial.BookSpecialDetailActivity;
import com.selnovik.xuetang.main.MainActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the featured store channel of the main screen loads its page, whose taps open a book and a special. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {

    @Test
    public void featuredPageOpensBookAndSpecial() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class).putExtra("selectTab", 3);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, main).setup();
        MainActivityNew activity = controller.get();
        // Waits until the channel label exists in the window's view tree, then sends the click to
        // the label's parent view.
        assertTrue(AppDriver.await(() -> find(activity.getWindow().getDecorView(), "精选") != null, 15000));
        ((View) find(activity.getWindow().getDecorView(), "精选").getParent()).performClick();
        // A one-element array lets the lambda hand the fragment it found out of the wait.
        FeaturedFragment[] featured = new FeaturedFragment[1];
        // Waits until the fragment exists and its WebView has loaded some URL.
        AppDriver.await(() -> (featured[0] = featured(activity.getSupportFragmentManager().getFragments())) != null
                && shadowOf((WebView) featured[0].x5WebView.getView()).getLastLoadedUrl() != null, 30000);
        WebView page = (WebView) featured[0].x5WebView.getView();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("choiceness"));
        // Drains every intent started so far, so the next read returns the one started by the
        // bridge call.
        while (AppDriver.nextStartedActivity() != null) { }

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // The bridge's class is only known at run time, so postMessage is looked up by name.
        // setAccessible allows the call even if the declaring class is not public.
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The message names a function and its data. The book id is sent as a JSON string and must
        // arrive as the int extra 101.
        post.invoke(bridge, "{\"fun\":\"bookDetail\",\"data\":{\"bookId\":\"101\"}}");
        Intent book = AppDriver.nextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(101, book.getIntExtra("bookId", 0));

        // A special message must start the special screen with its sid passed on as a string
        // extra.
        post.invoke(bridge, "{\"fun\":\"bookSpecialDetail\",\"data\":{\"sid\":\"1\",\"title\":\"热血江湖\"}}");
        Intent special = AppDriver.nextStartedActivity();
        assertEquals(BookSpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("1", special.getStringExtra("sid"));
        // The main screen ends with the test, and its timers with it (the first-launch envelope).
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search through each fragment and its child fragment manager. It returns the
     * first FeaturedFragment met, or null if there is none.
     */
    private static FeaturedFragment featured(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            FeaturedFragment found = f instanceof FeaturedFragment ? (FeaturedFragment) f : featured(f.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string, whether or not it is shown. It returns null if there is no match.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
