package com.selnovik.xuetang.webView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.RechargeScript;

/**
 * The "my classes" page of the me tab; the page creates classes through the page bridge.
 */
public class Me_CreatClassActivity extends SwipeBackActivity {

	private WebView webView;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new RechargeScript(this), "XueTang_CreatClass");
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/** Back from creating a class: the list shows it. */
	@Override
	protected void onRestart() {
		super.onRestart();
		webView.reload();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
