/*
 * Shows a class page in a WebView loaded from the intent's "url" extra, copies the page title into
 * the header, and reloads the page on pull-to-refresh. Links are routed through ActivityNavigator,
 * and the page gets a JavaScript bridge object named XueTang_CreatClass. The post button opens
 * Publish_post_Activity with this class id under code 1, and the page reloads when that screen
 * returns "success" or "noclass".
 */
package com.selnovik.aiyou.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.xuetang.forum.Publish_post_Activity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.R;

public class ClassDetailActivity extends BaseActivity {

	private WebView webView;
	private SwipeRefreshLayout refreshLayout;
	private TextView titleText;
	/**
	 * Zero unless the intent carries a non-zero class_id; it is passed on to the post screen.
	 */
	private int classId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		initViews();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.opwbv_swipe_refresh);
		refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		webView = (WebView) findViewById(R.id.wb_class_detail);
		titleText = (TextView) findViewById(R.id.tv_post_title);
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// 下拉刷新时重新加载页面
						webView.reload();
					}
				});
		
		// The intent must carry extras, because getExtras returns null without them.
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		if (bundle.getInt("class_id") != 0) {
			classId = bundle.getInt("class_id");
		}
		
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		
		WebChromeClient webChromeClient = new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				titleText.setText(title);
				super.onReceivedTitle(view, title);
			}
		};
		webView.setWebChromeClient(webChromeClient);
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Another site's link opens in the browser, away from the page's bridge
				if (!ActivityNavigator.getInstance().openOtherSite(ClassDetailActivity.this, url, getIntent().getStringExtra("url"))) {
					webView.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Stops the pull-to-refresh spinner after each finished page load, whether or not
				// a refresh started it.
				refreshLayout.setRefreshing(false);
			}
		});
		webView.loadUrl(url);
		
		webView.getSettings().setSupportZoom(false);

		// 设置WebView支持JavaScript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 将该类及其方法开放给JS调用
		webView.addJavascriptInterface(new ClassJsBridge(this), "XueTang_CreatClass");

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Only results from the post screen (code 1) that carry data are checked; other
			// outcomes leave the page as it is.
			if (requestCode == 1) {
				Bundle bundle = data.getExtras();
				if (bundle.getString("result").equals("success") || bundle.getString("result").equals("noclass")) {
					webView.reload();
				}
			}
		}
	}
	
	public void clickButton(View view) {
		switch (view.getId()) {
		case R.id.img_book_back:
			// 点击右上角叉叉，关闭此界面
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					R.anim.base_slide_right_out);
			break;
		case R.id.btn_class_create_post:
			// 跳到发帖界面
			Intent intent = new Intent(ClassDetailActivity.this,
					Publish_post_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("class_id", classId);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);

			break;

		}
	}

}
