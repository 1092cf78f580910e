/*
 * Builds the same kind of WebView as the book tab, but names its RechargeScript XueTang_CreatClass
 * and loads PathUtil.HotPost with the current user id.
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

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargeScript;

/**
 * The find tab: the hottest posts of the community, with the page bridge.
 */
public class Fragment_Find_Main extends Fragment {

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new RechargeScript(getActivity()), "XueTang_CreatClass");
		// The id is joined straight onto the URL, for example HotPost + "42" for user 42. It is
		// read only when the view is created, so a later change of user_id shows only after the
		// view is rebuilt.
		webView.loadUrl(PathUtil.HotPost + Ac_class_main.user_id);
		return webView;
	}
}
