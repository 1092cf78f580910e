/*
 * Tests the app's web screens. The first tests open WebViewActivity through the navigator and call
 * the page's JavaScript bridge, which is registered under the name android, by reflection: it must
 * open the category and ranking screens, send other-site links to the browser and keep same-site
 * ones in the app. The later tests build the older web screens directly from an intent url and
 * check the same split through their WebViewClient: links on the page's own site load in place,
 * while others start an ACTION_VIEW intent.
 */
package com.selnovik.xuetang.webView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookCategory.BookCategoryListActivity;
import com.selnovik.xuetang.ranking.BookRankingActivity;
import com.selnovik.xuetang.x5.X5WebView;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 41: the in-app browser loads the page it is given. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void loadsTheGivenUrl() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openWebView(RuntimeEnvironment.getApplication(), "帮助", "http://127.0.0.1/help", null);
        Intent intent = AppDriver.nextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        X5WebView web = activity.findViewById(R.id.webView);
        // The URL is set once loading has begun, so the test waits for it; startsWith allows
        // anything the screen appends to the given address.
        AppDriver.await(() -> web.getUrl() != null, 3000);

        assertTrue(web.getUrl(), web.getUrl().startsWith("http://127.0.0.1/help"));
        // The title passed to the navigator must be among the screen's visible texts.
        assertTrue(AppDriver.visibleTexts(activity).contains("帮助"));
    }

    /** Jobs 12 and 13 from a store page: its bridge opens the category and the ranking tab it names, before any rank types were saved. */
    @Test
    public void storeBridgeOpensCategoryAndRanking() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openWebView(RuntimeEnvironment.getApplication(), "书城", "http://127.0.0.1/store", null);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, AppDriver.nextStartedActivity()).setup().get();
        // X5WebView wraps a platform WebView; the bridge is looked up on the inner view, where the
        // JavaScript interface was added.
        Object bridge = shadowOf((WebView) ((X5WebView) activity.findViewById(R.id.webView)).getView()).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the call go through even when the bridge class is not public.
        post.setAccessible(true);

        post.invoke(bridge, "{\"fun\":\"bookCategory\",\"data\":{\"categoryId\":\"3\"}}");
        BookCategoryListActivity category = Robolectric.buildActivity(BookCategoryListActivity.class, AppDriver.nextStartedActivity()).setup().get();
        assertTrue(AppDriver.await(() -> AppDriver.visibleTexts(category).contains("总裁的契约恋人"), 15000));
        // Only category 3's books should appear, so a book from another category must be absent.
        assertFalse(AppDriver.visibleTexts(category).contains("凤栖梧桐"));

        post.invoke(bridge, "{\"fun\":\"bookRanking\",\"data\":{\"rankType\":\"2\"}}");
        // The one-element array lets the lambda keep the intent it found; the ranking screen may
        // start after the bridge call returns, so the test polls for it.
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.await(() -> (next[0] = AppDriver.nextStartedActivity()) != null, 15000));
        BookRankingActivity ranking = Robolectric.buildActivity(BookRankingActivity.class, next[0]).setup().get();
        ViewPager tabs = ranking.findViewById(R.id.viewPager);
        // Rank type 2 must select the tab titled 推荐榜. The adapter is filled asynchronously, so it
        // is checked for null inside the wait.
        assertTrue(AppDriver.await(() -> tabs.getAdapter() != null && "推荐榜".equals(tabs.getAdapter().getPageTitle(tabs.getCurrentItem())), 15000));
    }

    /** A link, or a new web view the page asks for, on another site opens in the browser, outside the page that holds the app's bridge; one on the page's own site stays in the app. */
    @Test
    public void otherSitesOpenInTheBrowser() throws Exception {
        AppDriver.startServer();
        ActivityNavigator.getInstance().openWebView(RuntimeEnvironment.getApplication(), "帮助", "http://127.0.0.1/help", null);
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class, AppDriver.nextStartedActivity()).setup();
        WebView web = (WebView) ((X5WebView) screen.get().findViewById(R.id.webView)).getView();
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);

        // A false return leaves the same-host link to the WebView itself; a true one means the app
        // took the link and started a browser intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/help/faq"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news"));
        Intent browser = AppDriver.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/news", browser.getDataString());

        // newWebview sends another site to the browser as a VIEW intent, but for the page's own
        // site it opens a new WebViewActivity.
        post.invoke(bridge, "{\"fun\":\"newWebview\",\"data\":{\"url\":\"https://other.example/news\"}}");
        assertEquals("https://other.example/news", AppDriver.nextStartedActivity().getDataString());
        post.invoke(bridge, "{\"fun\":\"newWebview\",\"data\":{\"url\":\"http://127.0.0.1/help/faq\"}}");
        assertEquals(WebViewActivity.class.getName(), AppDriver.nextStartedActivity().getComponent().getClassName());
        // The screen is taken through pause, stop and destroy, releasing its web view before the
        // next test.
        screen.pause().stop().destroy();
    }

    /** The old version's page (the "me" tab's links): a link on its own site stays in the page, another site opens in the browser. */
    @Test
    public void oldPageOpensOtherSitesInTheBrowser() throws Exception {
        AppDriver.startServer();
        ActivityController<WebMe_ClickActivity> screen = Robolectric.buildActivity(WebMe_ClickActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/Pay/pay/?user_id=10001")).setup();
        WebView web = screen.get().findViewById(R.id.wb_me_and_other);

        // This older client returns true for its own site too, but it loads the link itself, so
        // the last loaded URL changes to the order page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/Pay/order/?user_id=10001"));
        assertEquals("http://127.0.0.1/Pay/order/?user_id=10001", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news"));
        // For another site the last loaded URL stays the order page, and the link goes to a
        // browser intent instead.
        assertEquals("http://127.0.0.1/Pay/order/?user_id=10001", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/news", browser.getDataString());
        screen.pause().stop().destroy();
    }

    /** The older versions' web pages (X0's OpenWebView, A's post page) keep their own site's links and hand another site's to the browser. */
    @Test
    public void oldWebPagesOpenOtherSitesInTheBrowser() throws Exception {
        AppDriver.startServer();
        // The user id is saved in shared preferences first, so it is present when the two screens
        // start.
        SpUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "10001");
        ActivityController<OpenWebView> open = Robolectric.buildActivity(OpenWebView.class,
                new Intent().putExtra("url", PathUtil.GetSearChPage + "星河")).setup();
        ActivityController<com.selnovik.aiyou.webview.NewsPaperActivity> post = Robolectric.buildActivity(
                com.selnovik.aiyou.webview.NewsPaperActivity.class,
                new Intent().putExtra("url", "http://client.example/index.php/Community/PostShare/post_id/1").putExtra("post_id", 1)).setup();
        for (Activity screen : new Activity[]{open.get(), post.get()}) {
            // Each of the two screens keeps its web view under a different id, chosen by the
            // screen's class.
            WebView web = (WebView) screen.findViewById(screen instanceof OpenWebView ? R.id.wb_book_detail : R.id.wb_newspaper_detail);
            String own = "http://" + Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost() + "/index.php/Book/Index/id/101";
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
            // A prefix check is used because the screen may add parameters to the link it loads.
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(own));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/news"));
            // After the foreign link, the page must still be on the own-site address.
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(own));
            Intent browser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://other.example/news", browser.getDataString());
        }
        open.pause().stop().destroy();
        post.pause().stop().destroy();
    }
}
