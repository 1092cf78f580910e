/*
 * Shows a community web page for the current user in a WebView, with pull-to-refresh and a
 * fallback text view for load errors. onCreateView inflates the layout and passes it to initView.
 * initView wires the refresh listener and configures the WebView. It loads the page when
 * Ac_class_main.user_id is non-empty and registers a RechargeScript bridge for page scripts. The
 * spinner, the WebView and nohtml switch between states: an error hides the WebView and shows
 * nohtml, a pull restores the WebView and reloads it, and a finished page stops the spinner.
 */
package com.selnovik.xuetang.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.RechargeScript;

public class Fragment_Class_Main extends Fragment{	
	protected static final String TAG = "--Fragment_class--";
	private SwipeRefreshLayout pull_fragment_class;
	private String user_id;
	public static String action;
	/**
	 * Static, so every initView call replaces this reference, and any code that reads
	 * Fragment_Class_Main.webView shares it.
	 */
	public static WebView webView;
	private TextView nohtml;
	private SharedPreferences preferences;
	private TextView title_tv;
	
	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				
		// 获得SharedPreferences
		preferences=getActivity().getApplicationContext().getSharedPreferences("aiyou", Context.MODE_PRIVATE);
		user_id=preferences.getString("user_id", "");
		View view = inflater.inflate(R.layout.fragment_class, container, false);
		
		initView(view);
		
		return view;
	}

	@SuppressLint("NewApi") 
	private void initView(View view) {
		
		nohtml = (TextView) view.findViewById(R.id.nohtml);
		title_tv = (TextView) view.findViewById(R.id.title_tv);
		
		pull_fragment_class = (SwipeRefreshLayout) view.findViewById(R.id.pull_fragment_class); 
		pull_fragment_class.setColorSchemeResources(android.R.color.holo_purple, 
                android.R.color.holo_blue_bright,  
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		pull_fragment_class.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if(webView != null){
					
					// After onReceivedError the WebView is GONE, so without restoring it here the
					// reloaded page would stay hidden behind nohtml.
					if (webView.getVisibility() == View.GONE) {
						webView.setVisibility(View.VISIBLE);
						nohtml.setVisibility(View.GONE);
					}
					
					
					webView.reload();
					
				}
			}
		});
		
		webView = (WebView) view.findViewById(R.id.wbv_fragment_class);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
		
		webView.setWebViewClient(new MyWebViewClient(){
			// 其他网站的链接交给系统浏览器，不在带JS接口的本页打开
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView not to load the URL itself, while false lets it
				// load in this view.
				return ActivityNavigator.getInstance().openOtherSite(getActivity(), url, view.getUrl());
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Ends the refresh animation that a pull started in onRefresh.
				pull_fragment_class.setRefreshing(false);
			}
		});
		
		// With an empty id no page is loaded here.
		if (!"".equals(Ac_class_main.user_id)){
			webView.loadUrl("https://client.xuetang.example/index.php/Community?user_id=" + Ac_class_main.user_id);
		}
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Exposes RechargeScript to page JavaScript under the name XueTang_CreatClass, and page
		// scripts must use exactly that name.
		webView.addJavascriptInterface(new RechargeScript(getActivity()), "XueTang_CreatClass");
	
		
	}
	
	private class MyWebViewClient extends WebViewClient {
		
		 /**
		  * Acts on the fragment's own webView and nohtml fields, not on the view argument.
		  */
		 public void onReceivedError(WebView view, int errorCode, String description,
	                String failingUrl) {
			 super.onReceivedError(view, errorCode, description, failingUrl);
			 // 错误处理  
			 webView.setVisibility(View.GONE);
			 nohtml.setVisibility(View.VISIBLE);
		 }
	}

}
