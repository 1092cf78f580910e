/*
 * Shows a class's web page in a WebView from the "url" extra, and mirrors the page title into the
 * header. Pull-to-refresh reloads the page, and the spinner stops when a page finishes loading.
 * The page gets a JavaScript bridge named XueTang_CreatClass. The post button opens
 * Publish_post_Activity with this class_id, and a "success" or "noclass" result reloads the page.
 */
package com.selnovik.xuetang.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.RechargeScript;

public class ClassDetailActivity extends SwipeBackActivity {
	private WebView wb_class_detail;
	private TextView tv_post_title;
	private int class_id;
	private SwipeRefreshLayout opwbv_swipe_refresh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		
		initView();
	}

	private void initView() {
		opwbv_swipe_refresh=(SwipeRefreshLayout) findViewById(R.id.opwbv_swipe_refresh);
		opwbv_swipe_refresh.setColorSchemeResources(android.R.color.holo_purple,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		wb_class_detail=(WebView) findViewById(R.id.wb_class_detail);
		tv_post_title=(TextView) findViewById(R.id.tv_post_title);
		
		opwbv_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				wb_class_detail.reload();
			}
		});
		
		//班级详情
		Intent intent = this.getIntent();
		Bundle mbundle=intent.getExtras();
		// The launching intent must carry extras that include "url", since mbundle is used without
		// a null check.
		String url = mbundle.getString("url");
		// getInt returns 0 for a missing key, so class_id stays at its default of 0 in that case.
		if(mbundle.getInt("class_id")!=0){
			class_id=mbundle.getInt("class_id");
		}
		wb_class_detail.getSettings().setJavaScriptEnabled(true);
		     WebChromeClient PostsWebChromeClient = new WebChromeClient() { 
		      
		         @Override 
		         public void onReceivedTitle(WebView view, String title){
					tv_post_title.setText(title);
		        	  super.onReceivedTitle(view, title);
		         }   
		}; 
		wb_class_detail.setWebChromeClient(PostsWebChromeClient);
		wb_class_detail.setVerticalScrollBarEnabled(false);
		
		// A link on the page's own site still opens in this WebView; another site's opens in the browser, away from the page's bridge
		wb_class_detail.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						if (!ActivityNavigator.getInstance().openOtherSite(ClassDetailActivity.this, url, getIntent().getStringExtra("url"))) {
							wb_class_detail.loadUrl(url);
						}
						// Returning true stops the WebView from handling the link itself. It is
						// either loaded here or handed off.
						return true;
					}
					
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						// Stops the pull-to-refresh spinner once the reload finishes.
						opwbv_swipe_refresh.setRefreshing(false);
					}
		});
		
		
		wb_class_detail.loadUrl(url);
		wb_class_detail.getSettings().setSupportZoom(false);
		wb_class_detail.getSettings().setJavaScriptEnabled(true);
		// Pages loaded here can call the RechargeScript methods under the name XueTang_CreatClass.
		wb_class_detail.addJavascriptInterface(new RechargeScript(this),"XueTang_CreatClass");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only returns from the publish screen (request code 1) with data are handled. That data
		// is expected to hold a "result" string.
		if(data!=null&&requestCode==1){
			Bundle extras=data.getExtras();
			String resultString=extras.getString("result");
			if(resultString.equals("success")||resultString.equals("noclass")){
				wb_class_detail.reload();
			}
		}
	}
	
	
	public void clickButton(View view) {
		switch(view.getId()){
		case R.id.img_book_back:
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
			break;
		case R.id.btn_class_create_post:
			Intent intent = new Intent(this,Publish_post_Activity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("class_id", class_id);
			intent.putExtras(bundle);
			// class_id travels in the bundle so the new post is attached to this class.
			startActivityForResult(intent, 1);
			this.overridePendingTransition(R.anim.base_slide_right_in,
					android.R.anim.slide_out_right);
		}
	}
	
}
