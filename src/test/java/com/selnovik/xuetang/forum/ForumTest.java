/*
 * Checks how the community and class web pages route links and open screens. The first test goes
 * from the main screen's class tab to its web view and calls the page's script bridge to open the
 * hot-class tabs. It then opens the categories page through the more tab. The second opens two
 * class detail activities from different packages on the same local URL. It checks that links on
 * that host load in the view while others leave as an ACTION_VIEW intent.
 */
package com.selnovik.xuetang.forum;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.fragment.Fragment_Class_Main;
import com.selnovik.xuetang.util.RechargeScript;
import com.selnovik.xuetang.webView.ClassAndOtherActivity;
import com.selnovik.xuetang.webView.MainAndMoreTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: the community tab's page asks for the hot classes; their tabs open from the server's list, "more" opens all categories. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Test
    public void communityPageOpensHotClassTabs() throws Exception {
        AppDriver.startServer();
        Ac_class_main main = Robolectric.buildActivity(Ac_class_main.class).setup().get();
        main.findViewById(R.id.rdbtn_main_class).performClick();
        // The fragment publishes its web view through a static field; waiting until it is set
        // means the page exists before its client is used.
        AppDriver.await(() -> Fragment_Class_Main.webView != null, 5000);
        WebView community = Fragment_Class_Main.webView;
        // A true result means the client handled the other site's link itself, here by starting an
        // activity with that URL as data.
        assertTrue(shadowOf(community).getWebViewClient().shouldOverrideUrlLoading(community, "https://other.example/news"));
        assertEquals("https://other.example/news", shadowOf(main).getNextStartedActivity().getDataString());
        // The bridge object registered under this name is called directly, as the page's script
        // would call it.
        RechargeScript page = (RechargeScript) shadowOf(community).getJavascriptInterface("XueTang_CreatClass");
        page.toHotList("{\"mode\":2}");
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-element array carries the intent out; the
        // wait keeps taking started intents until one names ClassAndOtherActivity.
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ClassAndOtherActivity.class.getName()), 30000);
        assertEquals(ClassAndOtherActivity.class.getName(), next[0].getComponent().getClassName());

        ClassAndOtherActivity tabs = Robolectric.buildActivity(ClassAndOtherActivity.class, next[0]).setup().get();
        // The condition never holds, so the call only lets 300 ms pass while the tabs fill from
        // the server's list.
        AppDriver.await(() -> false, 300);
        // The failure message lists the visible texts, so a missing tab name shows what was there
        // instead.
        assertTrue(AppDriver.visibleTexts(tabs).toString(), AppDriver.visibleTexts(tabs).containsAll(java.util.List.of("热门班级", "初三二班", "高一五班")));
        tabs.findViewById(R.id.tv_more_tab).performClick();
        next[0] = AppDriver.nextStartedActivity();
        assertEquals(MainAndMoreTabActivity.class.getName(), next[0].getComponent().getClassName());

        // The categories page, which holds the app's bridge, comes over https; another site's link opens in the browser.
        MainAndMoreTabActivity more = Robolectric.buildActivity(MainAndMoreTabActivity.class, next[0]).setup().get();
        WebView web = more.findViewById(R.id.wb_book_detail);
        String categories = shadowOf(web).getLastLoadedUrl();
        assertTrue(categories, categories.startsWith("https://"));
        // Swapping the path segment keeps the host, so the client returns false and the view loads
        // the link itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, categories.replace("ClassCategory", "HotClass")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news"));
        assertEquals("https://other.example/news", shadowOf(more).getNextStartedActivity().getDataString());
    }

    /** A link on the class page's own site (this version's and the oldest's) opens in the page; one on another site opens in the browser, away from the page's bridge. */
    @Test
    public void classPageOpensOtherSitesInTheBrowser() throws Exception {
        AppDriver.startServer();
        // Both activity classes get the same intent and the same checks; each is destroyed before
        // the next is built.
        for (Class<? extends Activity> page : List.of(ClassDetailActivity.class, com.selnovik.aiyou.forum.ClassDetailActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(page,
                    new Intent().putExtra("url", "http://127.0.0.1/index.php/Grade/classDetail/class_id/1").putExtra("class_id", 1)).setup();
            WebView web = screen.get().findViewById(R.id.wb_class_detail);

            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/index.php/Community/PostShare/post_id/1"));
            assertEquals("http://127.0.0.1/index.php/Community/PostShare/post_id/1", shadowOf(web).getLastLoadedUrl());
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news"));
            // Still the earlier URL: the other site's link was not loaded in the view.
            assertEquals("http://127.0.0.1/index.php/Community/PostShare/post_id/1", shadowOf(web).getLastLoadedUrl());
            Intent browser = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://other.example/news", browser.getDataString());
            screen.pause().stop().destroy();
        }
    }
}
