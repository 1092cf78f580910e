/*
 * Opens the address from the "url" extra in a WebView and adds the id held in
 * Ac_class_main.user_id as a user_id query parameter, both to that address and to every link
 * followed inside the page. Links that ActivityNavigator.openOtherSite takes, judged against the
 * launching address, leave the WebView; all others are loaded here with the parameter.
 * Pull-to-refresh reloads the page, the page title fills the header, and a RechargeScript object
 * is exposed to JavaScript as "XueTang".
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

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.RechargeScript;

/**
 * 打开WebView简单的页面
 */
public class OpenWebView extends SwipeBackActivity {
	public static String action;
	private Handler handler = new Handler();
	private WebView webview;
	private TextView tv_book_jianjie;
	private SwipeRefreshLayout opwbv_swipe_refresh;
	/**
	 * Built once when the activity instance is constructed and starts with "?". For a user id of
	 * 42 it is "?user_id=42", and later changes to Ac_class_main.user_id are not seen.
	 */
	private String user_id = "?user_id=" + Ac_class_main.user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_web_view);
		initView();
	}

	private void initView() {
		opwbv_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.opwbv_swipe_refresh);

		opwbv_swipe_refresh.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		opwbv_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				webview.reload();
			}
		});
		webview = (WebView) findViewById(R.id.wb_book_detail);
		tv_book_jianjie = (TextView) findViewById(R.id.book_jianjie);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A missing bundle or "url" extra fails here or at the first url.contains call below.
		String url = extras.getString("url");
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
				if (ActivityNavigator.getInstance().openOtherSite(OpenWebView.this, url, getIntent().getStringExtra("url"))) {
					return true;
				}
				// Uses "&" when the link already has a query. For example, "a.php" becomes
				// "a.php?user_id=42" and "a.php?x=1" becomes "a.php?x=1&user_id=42". A link that
				// already carries user_id gets it a second time.
				webview.loadUrl(url + (url.contains("?") ? "&" + user_id.substring(1) : user_id));
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				opwbv_swipe_refresh.setRefreshing(false);
				super.onPageFinished(view, url);

			}
		});

		// The first load gets the parameter by the same rule as followed links.
		webview.loadUrl(url + (url.contains("?") ? "&" + user_id.substring(1) : user_id));
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new RechargeScript(this), "XueTang");
	}

	// 先判断webview是否可以后退，如果可以就webview后退否则就finish()
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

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
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();

			}
			break;
		}

	}

}
