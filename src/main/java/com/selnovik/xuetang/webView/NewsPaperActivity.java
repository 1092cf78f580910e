/*
 * Shows a community post in a WebView with a title bar, pull-to-refresh and the XueTang_CreatClass
 * page bridge. The title is first set by a GET request for the post and is then overwritten by the
 * page's own title when the WebChromeClient receives it, so whichever arrives last stays.
 * clickButton_news acts on the back, report and reply buttons by view id. A reply goes through
 * reply, which posts it and reloads the page when the server reports success.
 */
package com.selnovik.xuetang.webView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.dialog.PostReport;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.RechargeScript;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post of the community (extras "url" and "post_id"): the post page, its title, replies and the
 * report of the post. MyToast is the toast every legacy screen shows.
 */
public class NewsPaperActivity extends SwipeBackActivity {

	/** The report dialog of the post; PostReport closes it once the report is through. */
	public static PostReport postReport;
	/**
	 * Read from the "post_id" extra, 0 when it is missing; used in the title request, the report
	 * and each reply.
	 */
	private int post_id;
	private WebView webView;
	private TextView tv_post_title;
	private SwipeRefreshLayout swipeRefresh;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_paper);
		post_id = getIntent().getIntExtra("post_id", 0);
		tv_post_title = (TextView) findViewById(R.id.tv_post_title);
		webView = (WebView) findViewById(R.id.wb_newspaper_detail);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.opwbv_swipe_refresh);
		// Pulling down reloads the page; the spinner is stopped in onPageFinished below.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				webView.reload();
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		// Replaces the title that fetchTitle set, or is itself replaced if the HTTP answer comes
		// later.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				tv_post_title.setText(title);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Stops the pull-to-refresh spinner after every finished load, the first one and
				// each reload alike.
				swipeRefresh.setRefreshing(false);
			}
		});
		// The same bridge object and name as the class page, so the post page's script reaches
		// RechargeScript the same way.
		webView.addJavascriptInterface(new RechargeScript(this), "XueTang_CreatClass");
		webView.loadUrl(getIntent().getStringExtra("url"));
		// Sent in parallel with the page load; see onReceivedTitle for which title stays.
		fetchTitle();
	}

	/** The post's share title, shown until the page brings its own. */
	private void fetchTitle() {
		// The post id is appended straight to the path, e.g. CurrTitle followed by 42 for post 42.
		// A failed request leaves the title unchanged.
		new HttpUtils().send(HttpRequest.HttpMethod.GET, PathUtil.CurrTitle + post_id, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					// Expects a JSON object whose "result" string is the title; a body that is not
					// such JSON is only logged.
					tv_post_title.setText(new JSONObject(info.result).getString("result"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void clickButton_news(View v) {
		switch (v.getId()) {
		case R.id.img_book_back:
			finish();
			break;
		case R.id.btn_newspaper_dot:
			// Overwrites any earlier dialog in the shared static field, so only the latest report
			// dialog can be reached.
			postReport = PostReport.CreatePostReport(this);
			RechargeScript.showReportReasons(postReport, new RechargeScript.ReasonChosen() {
				@Override
				public void onChosen(String reasonId) {
					// Sends the chosen reason, this post's id and the user id held in
					// Ac_class_main.
					PostReport.PostReport_http(reasonId, String.valueOf(post_id), Ac_class_main.user_id);
				}
			});
			break;
		case R.id.btn_replay_post:
			// Final so that the OK listener below can read the typed text; Cancel just closes the
			// dialog.
			final EditText input = new EditText(this);
			new AlertDialog.Builder(this).setView(input).setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							reply(input.getText().toString());
						}
					}).show();
			break;
		default:
			break;
		}
	}

	private void reply(String content) {
		// Empty or null text stops here with a toast, so no request is sent.
		if (TextUtils.isEmpty(content)) {
			MyToast(this, "内容不能为空！");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", Ac_class_main.user_id);
		params.addBodyParameter("postId", String.valueOf(post_id));
		params.addBodyParameter("content", content);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, PathUtil.ReplyPost, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				// Only a toast is shown; each tap on the reply button builds a new EditText, so
				// the text typed here is gone.
				MyToast(NewsPaperActivity.this, "网络连接失败，请检查您的网络连接！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject obj = new JSONObject(info.result);
					// Any server tip is shown, whether or not the reply succeeded.
					if (obj.has("tip")) {
						MyToast(NewsPaperActivity.this, obj.getString("tip"));
					}
					// Only an exact "success" reloads the page so the new reply shows; a missing
					// "result" key throws JSONException, which is only logged after the tip has
					// already been shown.
					if ("success".equals(obj.getString("result"))) {
						webView.reload();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** A short white-on-dark toast in the middle of the screen. */
	public static void MyToast(Context context, String text) {
		// Uses a custom view instead of the stock toast layout; the text size is in sp and the
		// padding in raw pixels.
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(14);
		textView.setText(text);
		textView.setBackgroundResource(R.drawable.toast_back);
		textView.setPadding(20, 20, 20, 20);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(textView);
		toast.show();
	}
}
