/*
 * Shows the page at the "url" extra in a WebView, with its title in the header, pull-to-refresh
 * reloading, and a RechargeScript object exposed to JavaScript as "XueTang". Links that
 * ActivityNavigator.openOtherSite does not take, judged against the launching address, are loaded
 * in the same WebView unchanged. The back key and the back image step through the page history
 * before closing the screen.
 */
package com.selnovik.xuetang.webView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.RechargeScript;

public class WebMe_ClickActivity extends SwipeBackActivity {

	// 要打开的网页地址
	private static String url;
	private WebView webView;
	private TextView tv_me_title;
	
	private SwipeRefreshLayout opwbv_swipe_refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_me__click);
		
		initView();
		
	}
	

	/**
	 * 初始化控件
	 */
	private void initView() {
		webView = (WebView) findViewById(R.id.wb_me_and_other);
		opwbv_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.opwbv_swipe_refresh);
		opwbv_swipe_refresh.setColorSchemeResources(android.R.color.holo_purple,
				android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		tv_me_title = (TextView) findViewById(R.id.tv_me_title);

		opwbv_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				webView.reload();
			}
		});

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The field is static, so all instances share it. It is read only by the first load below,
		// right after being set.
		url = extras.getString("url");

		webView.getSettings().setJavaScriptEnabled(true);
		
		WebChromeClient client = new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				tv_me_title.setText(title);
			}
		};
		webView.setWebChromeClient(client);

		webView.setVerticalScrollBarEnabled(false);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Another site's link opens in the browser, away from the page's bridge.
				if (!ActivityNavigator.getInstance().openOtherSite(WebMe_ClickActivity.this, url, getIntent().getStringExtra("url"))) {
				    // Here url is the clicked link, since the parameter hides the static field.
				    webView.loadUrl(url);
				}
				// Returns true in both cases, so the WebView never loads the link on its own.
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Clears the spinner once any load finishes, whether pulled or followed.
				opwbv_swipe_refresh.setRefreshing(false);
			}
		});

		
		webView.loadUrl(url);

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.addJavascriptInterface(new RechargeScript(this), "XueTang");
	}
	
	
	// 先判断webview是否可以后退，如果可以就webview后退否则就finish()
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the back key with history left is handled here; anything else goes to the
			// default handling.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}


	// 当前按钮
	public void clickButton_news(View v) {
		switch (v.getId()) {
		case R.id.img_wb_back:
			// Mirrors the back key, adding a slide animation when the screen closes.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
			}
			break;

		}

	}

}
