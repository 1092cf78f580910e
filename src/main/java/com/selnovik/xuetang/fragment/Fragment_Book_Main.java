/*
 * Builds a WebView with JavaScript and DOM storage on, gives its page a RechargeScript named
 * XueTang, and loads PathUtil.xueTang_book_main.
 */
package com.selnovik.xuetang.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargeScript;

/**
 * The book tab: the book portal page; its pages open chapters through the page bridge.
 */
public class Fragment_Book_Main extends Fragment {

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// The page reaches the bridge by this name; the other tabs use XueTang_CreatClass, so a
		// page written for one name will not find the other here.
		webView.addJavascriptInterface(new RechargeScript(getActivity()), "XueTang");
		webView.loadUrl(PathUtil.xueTang_book_main);
		return webView;
	}
}
