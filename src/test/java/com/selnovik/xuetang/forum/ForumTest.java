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

import android.content.Intent;
import android.webkit.WebView;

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
        AppDriver.await(() -> Fragment_Class_Main.webView != null, 5000);
        RechargeScript page = (RechargeScript) shadowOf(Fragment_Class_Main.webView).getJavascriptInterface("XueTang_CreatClass");
        page.toHotList("{\"mode\":2}");
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ClassAndOtherActivity.class.getName()), 30000);
        assertEquals(ClassAndOtherActivity.class.getName(), next[0].getComponent().getClassName());

        ClassAndOtherActivity tabs = Robolectric.buildActivity(ClassAndOtherActivity.class, next[0]).setup().get();
        AppDriver.await(() -> false, 300);
        assertTrue(AppDriver.visibleTexts(tabs).toString(), AppDriver.visibleTexts(tabs).containsAll(java.util.List.of("热门班级", "初三二班", "高一五班")));
        tabs.findViewById(R.id.tv_more_tab).performClick();
        next[0] = AppDriver.nextStartedActivity();
        assertEquals(MainAndMoreTabActivity.class.getName(), next[0].getComponent().getClassName());

        // The categories page, which holds the app's bridge, comes over https; another site's link opens in the browser.
        MainAndMoreTabActivity more = Robolectric.buildActivity(MainAndMoreTabActivity.class, next[0]).setup().get();
        WebView web = more.findViewById(R.id.wb_book_detail);
        String categories = shadowOf(web).getLastLoadedUrl();
        assertTrue(categories, categories.startsWith("https://"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, categories.replace("ClassCategory", "HotClass")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news"));
        assertEquals("https://other.example/news", shadowOf(more).getNextStartedActivity().getDataString());
    }
}
