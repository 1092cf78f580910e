/*
 * Shows one tab as a WebView with JavaScript on, loading the URL of list's entry at position, and
 * gives its page a RechargeScript named XueTang_CreatClass. The tab's data come through the
 * constructor, not through fragment arguments.
 */
package com.selnovik.xuetang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnovik.xuetang.bean.ClassAndPostTab;
import com.selnovik.xuetang.util.RechargeScript;

import java.util.List;

/**
 * One tab of the hot posts / hot classes pager: the tab's page, with the page bridge.
 */
@SuppressLint("ValidFragment")
public class ClassAndOtherFragment extends Fragment {
	private final int position;
	private final List<ClassAndPostTab> list;
	private final Context context;

	public ClassAndOtherFragment(int position, List<ClassAndPostTab> list, Context context) {
		this.position = position;
		this.list = list;
		this.context = context;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links opening inside this view instead of an outside
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new RechargeScript(context), "XueTang_CreatClass");
		// position must be a valid index into list, or this throws IndexOutOfBoundsException.
		webView.loadUrl(list.get(position).getUrl());
		return webView;
	}
}
