package com.selnovik.xuetang.bookShelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: a book added from the reader shows on the shelf tab, opens in the reader and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

    @Test
    public void shelfListsOpensAndDeletesBook() throws Exception {
        AppDriver.startServer();
        AppDriver.login("13800000001", "123456");
        ActivityNavigator.getInstance().openReader(Robolectric.buildActivity(Activity.class).get(), "102");
        org.robolectric.android.controller.ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, AppDriver.nextStartedActivity()).setup();
        ReadActivity reader = controller.get();
        // Back hides the reader's panels first, then asks whether to add the book to the shelf.
        assertTrue("no add-to-shelf prompt", AppDriver.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.simple_sure) != null) {
                return true;
            }
            reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return false;
        }, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_sure).performClick();
        assertTrue("not added", AppDriver.await(reader::isFinishing, 30000));
        controller.pause().stop();

        ActivityNavigator.getInstance().openMainTab(Robolectric.buildActivity(Activity.class).get(), 0, null);
        org.robolectric.android.controller.ActivityController<MainActivityNew> shelf = Robolectric.buildActivity(MainActivityNew.class, AppDriver.nextStartedActivity()).setup();
        MainActivityNew main = shelf.get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(main).contains("都市神医"), 40000));
        View row = (View) find(main.getWindow().getDecorView(), "都市神医").getParent();
        AppDriver.nextStartedActivity();
        row.findViewById(R.id.layout).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 5000));
        assertEquals(ReadActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("102", ((BookShelf) next[0].getSerializableExtra("bookShelf")).getBookId());

        row.findViewById(R.id.item_bookshelf_delete).performClick();
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(main).contains("都市神医"), 30000));
        // The main screen ends with the test, and its timers with it (the first-launch envelope).
        shelf.pause().stop().destroy();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
