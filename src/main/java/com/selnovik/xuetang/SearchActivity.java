/*
 * Hosts a search page in a WebView with JavaScript on and a RechargeScript bridge named "XueTang".
 * Typing swaps the hide button for the search button; the search button, or Send/Enter on the
 * keyboard, appends the typed text to the search page URL and loads it. Links tapped in the page
 * open in OpenWebView instead of the WebView, and Back first steps through the WebView's history.
 */
package com.selnovik.xuetang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargeScript;
import com.selnovik.xuetang.webView.OpenWebView;

public class SearchActivity extends SwipeBackActivity {

	private TextView tv_search_back, tv_hide_search, tv_start_search;
	private WebView wb_search_book;
	private Context context;
	private EditText ed_search_book_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		findViewById(R.id.tv_start_search).setOnClickListener(this::clickButton);
		findViewById(R.id.tv_search_back).setOnClickListener(this::clickButton);
		context = this;
		initView();
	}

	private void initView() {
		tv_hide_search = (TextView) findViewById(R.id.tv_hide_search);
		tv_start_search = (TextView) findViewById(R.id.tv_start_search);
		wb_search_book = (WebView) findViewById(R.id.wb_search_book);
		settingSearch();
		// 搜索框内容
		ed_search_book_name = (EditText) findViewById(R.id.ed_search_book_name);
		// Sets the keyboard's action key to Send, which the editor listener below treats as a
		// search.
		ed_search_book_name.setImeOptions(EditorInfo.IME_ACTION_SEND);
		ed_search_book_name
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							// A hardware Enter sends both a down and an up event; searching only
							// on the down event, or when there is no event, runs one search per
							// press, while returning true consumes both.
							if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
								startSearch();
							}
							return true;
						}
						return false;
					}
				});

		ed_search_book_name.addTextChangedListener(new TextWatcher() {
			// 改变之前
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// 改变之中
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly one of the two buttons is visible: search while the box has text, hide
				// while it is empty.
				if (!TextUtils.isEmpty(s)) {
					tv_hide_search.setVisibility(View.GONE);
					tv_start_search.setVisibility(View.VISIBLE);
				} else {
					tv_hide_search.setVisibility(View.VISIBLE);
					tv_start_search.setVisibility(View.GONE);
				}
			}

			// 改变之后
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void settingSearch() {
		wb_search_book.getSettings().setJavaScriptEnabled(true);
		wb_search_book.setWebChromeClient(new WebChromeClient());
		// 不显示滚动条
		wb_search_book.setVerticalScrollBarEnabled(false);
		// The client is set before the first load, so link taps on the initial page already go
		// through MyWebClient.
		wb_search_book.setWebViewClient(new MyWebClient());
		// 加载页面
		wb_search_book.loadUrl(PathUtil.GetSearChPage);
		// 不支持网页的放大功能
		wb_search_book.getSettings().setSupportZoom(false);
		// 启用js脚本
		wb_search_book.getSettings().setJavaScriptEnabled(true);
		// 开启Android --js对话（充值）接口通道
		wb_search_book.addJavascriptInterface(new RechargeScript(this),
				"XueTang");
	}

	// 重写webview回调方法，解决每次点击超链接都是使用系统默认浏览器打开的问题
	private class MyWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null) {
				// 开启新页面
				Intent intent = new Intent(context, OpenWebView.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						android.R.anim.slide_out_right);
				return true;
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}
	}

	// 开始搜索
	private void startSearch() {
		// The keyboard is toggled before the new page loads.
		toggleInput(context);
		// The typed text is appended to the search page URL as it stands, so typing "abc" loads
		// GetSearChPage followed by "abc".
		wb_search_book.loadUrl(PathUtil.GetSearChPage
				+ ed_search_book_name.getText().toString());
	}

	// 按钮
	public void clickButton(View view) {
		switch (view.getId()) {
		case R.id.tv_start_search:// 开始搜索
			startSearch();
			break;

		case R.id.tv_search_back:
			finish();
			break;
		}
	}

	/** 切换输入法 **/
	private void toggleInput(final Context context) {
		InputMethodManager imm2 = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state; with HIDE_NOT_ALWAYS a keyboard that was
		// opened explicitly is not hidden.
		imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param context
	 * @param view
	 */
	private void hideInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_search_book.canGoBack()) {
			wb_search_book.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
