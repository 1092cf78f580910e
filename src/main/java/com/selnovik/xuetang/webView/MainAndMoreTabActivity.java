/*
 * Loads one fixed class-category address into a WebView with pull-to-refresh, puts each page's
 * title in the header and exposes a RechargeScript object to the page's JavaScript as
 * "XueTang_CreatClass". Every link the page follows is first offered to
 * ActivityNavigator.openOtherSite with the start address as the base. Its answer decides whether
 * the WebView loads the link itself. The back key and the on-screen back image both step back
 * through the WebView history, and close the screen only when there is nothing left to go back to.
 */
package com.selnovik.xuetang.webView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.forum.ClassDetailActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.RechargeScript;

/**
 * 显示班级分类网页
 */
public class MainAndMoreTabActivity extends SwipeBackActivity {
	public static String action;
	private Handler handler = new Handler();
	private WebView webview;
	private TextView tv_book_jianjie;
	private SwipeRefreshLayout pull_activity_webview;

	/**
	 * Serves both as the first page loaded and as the base address that link handling compares
	 * against.
	 */
	private String url_intent = "https://client.readingapp.example/index.php/Community/ClassCategory";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_and_more_tab);
		initView();
	}

	private void initView() {
		pull_activity_webview = (SwipeRefreshLayout) findViewById(R.id.pull_activity_webview);

		pull_activity_webview.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		webview = (WebView) findViewById(R.id.wb_book_detail);
		tv_book_jianjie = (TextView) findViewById(R.id.book_jianjie);

		pull_activity_webview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The spinner started by the pull is cleared in onPageFinished once the reload
				// completes.
				webview.reload();
			}
		});

		webview.getSettings().setJavaScriptEnabled(true);
		WebChromeClient client = new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				tv_book_jianjie.setText(title);
			}
		};
		webview.setWebChromeClient(client);
		webview.setVerticalScrollBarEnabled(false);

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 其他网站的链接交给系统浏览器，不在带JS接口的本页打开
				return ActivityNavigator.getInstance().openOtherSite(MainAndMoreTabActivity.this, url, url_intent);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Clears the refresh spinner after every finished load, whether it was started by
				// a pull or by a link.
				pull_activity_webview.setRefreshing(false);
			}
		});

		webview.loadUrl(url_intent);
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new RechargeScript(this), "XueTang_CreatClass");
	}

	/**
	 * 根据当前页面地址跳转到班级详情或板报页面
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			System.out.println("----------------------shouldOverrideUrlLoading 。。 url: " + url);
			if (url == null) {

				if (url_intent.equals("http://client.readingapp.example/index.php/Community/HotClass")) {
					Intent intent = new Intent(MainAndMoreTabActivity.this, ClassDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);

				} else if (url_intent.equals("http://client.readingapp.example/index.php/Community/HotPost/user_id/")) {
					Intent intent = new Intent(MainAndMoreTabActivity.this, NewsPaperActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
				}

				return true;
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}

	}

	// 先判断webview是否可以后退，如果可以就webview后退否则就finish()
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key is intercepted, and only while there is history; otherwise the default
		// handling closes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {

			webview.goBack();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 当前按钮
	public void clickButton(View v) {
		switch (v.getId()) {
		case R.id.img_book_back:
			// Follows the same rule as the back key, adding a slide animation when the screen
			// closes.
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);

			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
