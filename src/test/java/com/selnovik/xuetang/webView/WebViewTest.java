package com.selnovik.xuetang.webView;

import android.content.Intent;

import com.selnovik.xuetang.AppDriver;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.x5.X5WebView;
import com.selnovik.xuetang.util.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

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
        AppDriver.await(() -> web.getUrl() != null, 3000);

        assertTrue(web.getUrl(), web.getUrl().startsWith("http://127.0.0.1/help"));
        assertTrue(AppDriver.visibleTexts(activity).contains("帮助"));
    }
}
