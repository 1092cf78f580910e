package com.selnovik.xuetang.start;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.main.MainActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * On a phone of 360 by 740 dp, a user follows the app from its start by touch: the splash's skip, the main
 * screen's tabs and, signed out, the "my" tab's way to sign in. On each screen every control shown has a size,
 * lies on the screen (or in a list or scroll view) and is the view a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void endScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void walkFromStartByTouch() throws Exception {
        AppDriver.startServer();
        AppDriver.grantPermissions();
        Activity start = open(StartActivity.class, new Intent());
        tap(start, R.id.skip_view_native);
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 30000));
        assertEquals(MainActivityNew.class.getName(), next[0].getComponent().getClassName());
        MainActivityNew main = (MainActivityNew) open(MainActivityNew.class, next[0]);
        for (int tab : new int[] {R.id.layout_tab_bookshelf, R.id.layout_tab_community, R.id.layout_tab_video}) {
            tap(main, tab);
            TextView label = (TextView) ((ViewGroup) main.findViewById(tab)).getChildAt(1);
            assertTrue(AppDriver.await(label::isSelected, 10000));
            AppDriver.await(() -> false, 2000);
            assertFaults(main);
        }
        // Signed out, the "my" tab leads to sign-in.
        AppDriver.nextStartedActivity();
        tap(main, R.id.layout_tab_my);
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 10000));
        Activity login = open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        assertFaults(login);
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        AppDriver.await(() -> false, 1000);
        return screen.get();
    }

    /** A finger lands on the middle of the view as the user sees it and lifts there. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertFaults(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.await(() -> true, 0);
    }

    private static void assertFaults(Activity activity) {
        List<String> faults = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        faults(root, root, faults);
        assertEquals(activity.getClass().getSimpleName() + ": controls a user can't reach", new ArrayList<String>(), faults);
    }

    /** Each shown control (a view with a click listener): 0 px, off the screen, or under another clickable view. */
    private static void faults(View root, View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.hasOnClickListeners()) {
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int x = at[0] + v.getWidth() / 2;
            int y = at[1] + v.getHeight() / 2;
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name + " is 0 px");
            } else if (!scrolls(v) && (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight())) {
                out.add(name + " is off the screen");
            } else if (!scrolls(v) && hit(root, x, y) != v) {
                out.add(name + " is not reached by a touch");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                faults(root, ((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Whether a parent scrolls or pages the view (off the screen there, it is reached by a swipe). */
    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at the window point reaches: the topmost clickable view under it. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
