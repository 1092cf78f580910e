/*
 * Tests the list for category 4. Each test opens it through ActivityNavigator, builds the activity
 * from the recorded intent, and waits for the first list to include a known book. It then checks
 * which titles are visible after switching to the new-books or chase tab, or after applying
 * choices in the filter panel. Titles are read through AppDriver.visibleTexts, which counts only
 * shown views. The h1000dp qualifier gives a tall screen, so the list lays out enough rows for the
 * titles to be seen together.
 */
package com.selnovik.xuetang.bookCategory;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: a category lists only its own books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BookCategoryTest {

    @Test
    public void categoryListsItsBooks() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openBookCategoryList(RuntimeEnvironment.getApplication(), "4");
        Intent intent = AppDriver.nextStartedActivity();
        BookCategoryListActivity activity = Robolectric.buildActivity(BookCategoryListActivity.class, intent).setup().get();

        // The result of this wait is not asserted; if the list never loads, the asserts below
        // report what was visible.
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000);
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).contains("重生嫡女"));
        // A book from another category must not appear.
        assertFalse(AppDriver.visibleTexts(activity).contains("星河剑主"));
    }

    /** The new-books tab lists the category's free books only; the chase tab puts the most chased first. */
    @Test
    public void newAndChaseTabsOrderAndFilter() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openBookCategoryList(RuntimeEnvironment.getApplication(), "4");
        BookCategoryListActivity activity = Robolectric.buildActivity(BookCategoryListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000);

        // The wait below is on a title from the first list disappearing, which marks the new tab's
        // list as shown.
        activity.findViewById(R.id.superCategoryNewBook).performClick();
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000));
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).contains("江南小札"));

        activity.findViewById(R.id.superCategoryChaseBook).performClick();
        // The waited title returning marks the chase list as loaded.
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000));
        java.util.List<String> texts = AppDriver.visibleTexts(activity);
        // visibleTexts collects views in child order, so a lower index means a row higher on the
        // screen.
        assertTrue(texts.toString(), texts.indexOf("江南小札") < texts.indexOf("凤栖梧桐"));
    }

    /** The filter panel with "finished" unticked keeps only the books still being written. */
    @Test
    public void filterKeepsSerializedBooks() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openBookCategoryList(RuntimeEnvironment.getApplication(), "4");
        BookCategoryListActivity activity = Robolectric.buildActivity(BookCategoryListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000);

        // Tapping the selection row opens a popup; the shadow application hands back the latest
        // popup window so its views can be tapped.
        activity.findViewById(R.id.layoutSuperCategorySelection).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) panel.findViewById(R.id.finished)).getChildAt(1).performClick();
        // The determine button applies the choice made above, where child 1 of the finished group
        // is the option that unticks finished.
        panel.findViewById(R.id.determine).performClick();

        // The finished book dropping out is awaited before checking that a serialized one is still
        // listed.
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000));
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).contains("重生嫡女"));
    }

    /** A filter that no book of the category meets empties the list instead of keeping the last one. */
    @Test
    public void filterWithNoBooksEmptiesList() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openBookCategoryList(RuntimeEnvironment.getApplication(), "4");
        BookCategoryListActivity activity = Robolectric.buildActivity(BookCategoryListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        AppDriver.await(() -> AppDriver.visibleTexts(activity).contains("凤栖梧桐"), 15000);

        // Finished and free: the category's one finished book is paid.
        activity.findViewById(R.id.layoutSuperCategorySelection).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) panel.findViewById(R.id.serialized)).getChildAt(1).performClick();
        ((ViewGroup) panel.findViewById(R.id.vip)).getChildAt(1).performClick();
        // Determine applies both choices in a single request.
        panel.findViewById(R.id.determine).performClick();

        // All three known titles of the category must be gone together, which shows the list was
        // emptied rather than left with its previous rows.
        assertTrue(AppDriver.await(() -> !AppDriver.visibleTexts(activity).contains("凤栖梧桐")
                && !AppDriver.visibleTexts(activity).contains("重生嫡女") && !AppDriver.visibleTexts(activity).contains("江南小札"), 15000));
    }
}
