/*
 * Shows a native guide with two coloured description lines, a QR code made from the "qrCodeStr"
 * intent extra, and a hidden web page for the next step. initData must run before initView,
 * because the QR code and the web address read the fields it sets. Tapping download saves the
 * picture area, and only a successful save leaves canDownload false, which restyles the buttons
 * and lets next swap in the web view. The page loads with user details as one URL-encoded JSON
 * query value, and its script can call postMessage on the "android" bridge to open WeChat.
 */
package com.selnovik.xuetang.taskhall;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.PictureSaver;
import com.selnovik.xuetang.util.SpanHelper;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.x5.X5WebView;
import com.flyco.roundview.RoundTextView;
import com.google.zxing.WriterException;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.QrCodeUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WeChatGroupSendingActivity extends BaseActivity {

	private static final String TAG = LogUtils.getInstance().getTag(WeChatGroupSendingActivity.class);

	//获取远程 HTML
	private String url;
	/**
	 * Stays null when the intent lacks the extra; showQrCode then leaves the image empty.
	 */
	private String qrCodeStr;

	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tv_describe_1)
	TextView mTvDescribe1;
	@Bind(R.id.tv_describe_4)
	TextView mTvDescribe4;
	@Bind(R.id.iv_qr_code)
	ImageView mIvQrCode;
	@Bind(R.id.iv_bottom)
	ImageView mIvBottom;
	@Bind(R.id.ll_picture)
	LinearLayout mLlPicture;
	@Bind(R.id.sv_native)
	ScrollView mSvNative;
	@Bind(R.id.webView)
	X5WebView mX5WebView;
	@Bind(R.id.tv_download)
	RoundTextView mTvDownload;
	@Bind(R.id.tv_next)
	RoundTextView mTvNext;

	/**
	 * True until a save succeeds. It is set false during a save attempt and restored only if
	 * saving fails, and next works only while it is false.
	 */
	private boolean canDownload = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wechat_groupsending;
	}

	/**
	 * The web view is hidden and destroyed once and the field is cleared, so a repeated call skips
	 * this block.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mX5WebView != null) {
			hideViews(mX5WebView);
			mX5WebView.destroy();
			mX5WebView = null;
		}
	}

	@Override
	protected void setupComponent(AppComponent appComponent) {
		// Injection here is a no-op, so building the component changes no field of this activity.
		TaskHallComponentImpl.builder().setAppComponent(appComponent).build().injectWeChatGroupSending(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Starts as the bare lesson address; setupWebView later replaces it with the address plus
		// its data query.
		url = WebUrls.getWechatLessonUrl();
		qrCodeStr = intent.getStringExtra("qrCodeStr");
	}

	@Override
	protected void initView() {
		setupToolbar(mToolbar, true, getString(R.string.wechat_groupsending));
		adjustQrCodeMargin();
		setDescriptionText();
		showQrCode();
		initWebView();
	}

	/**
	 * The negative top margin of y60 pulls the bottom image up over the view above it, and y14
	 * spaces it from what follows. The cast requires the parent to be a LinearLayout.
	 */
	private void adjustQrCodeMargin() {
		LinearLayout.LayoutParams params =
				(LinearLayout.LayoutParams) mIvBottom.getLayoutParams();
		params.setMargins(0,
				-getResources().getDimensionPixelSize(R.dimen.y60), 0,
				getResources().getDimensionPixelSize(R.dimen.y14));
		mIvBottom.setLayoutParams(params);
	}

	private void setDescriptionText() {
		mTvDescribe1.setText(SpanHelper.getBuilder("1.加入就送现金红包 ")
				.setForegroundColor(ContextCompat.getColor(this, R.color.black))
				.append("3-8元")
				.setForegroundColor(ContextCompat.getColor(this, R.color.color_ff241f))
				.create());

		mTvDescribe4.setText(SpanHelper.getBuilder("4.新用户 ")
				.setForegroundColor(ContextCompat.getColor(this, R.color.black))
				.append("1元")
				.setForegroundColor(ContextCompat.getColor(this, R.color.color_ff241f))
				.append(" 可提现")
				.setForegroundColor(ContextCompat.getColor(this, R.color.black))
				.create());
	}

	/**
	 * The size passed is y190 in pixels. On WriterException the trace is printed and the image
	 * view keeps whatever the layout gave it.
	 */
	private void showQrCode() {
		if (qrCodeStr == null) {
			return;
		}
		Bitmap qrCode = null;
		try {
			qrCode = QrCodeUtils.createQrCode(qrCodeStr,
					getResources().getDimensionPixelSize(R.dimen.y190));
			mIvQrCode.setImageBitmap(qrCode);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	private void initWebView() {
		setupWebView();
	}

	/**
	 * 设置WebView
	 */
	private void setupWebView() {
		// Every request is shown to the X5WebView's own client first, but the response returned is
		// the one from super.
		mX5WebView.setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
				mX5WebView.webViewClient.shouldInterceptRequest(webView, webResourceRequest);
				return super.shouldInterceptRequest(webView, webResourceRequest);
			}

			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				super.onPageStarted(webView, s, bitmap);
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				super.onPageFinished(webView, s);
				String title = webView.getTitle();
				if (!TextUtils.isEmpty(title)) {
					LogUtils.getInstance().debug(TAG, title);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// A link on the page's own host stays in this WebView; another site opens in the
				// browser, away from the page's bridge.
				return ActivityNavigator.getInstance().openOtherSite(WeChatGroupSendingActivity.this, s, url);
			}
		});

		mX5WebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String s) {
				// A non-empty title replaces the toolbar text set in initView; an empty one keeps
				// it but is still logged.
				super.onReceivedTitle(webView, s);
				if (!TextUtils.isEmpty(s)) {
					setupToolbar(mToolbar, true, s);
				}
				LogUtils.getInstance().debug(TAG, s);
			}
		});


		WebSettings webSettings = mX5WebView.getSettings();

		//同步Cookie
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		//使用默认缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Debugging of page contents is switched on only for debuggable builds on KitKat or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		//请求焦点
		mX5WebView.requestFocus();
		// Pages reach this object as window.android; postMessage is its only method marked with
		// @JavascriptInterface.
		mX5WebView.addJavascriptInterface(new Android(), "android");

		// buildWebUrl reads the bare url, so it runs before url is overwritten. From here on,
		// shouldOverrideUrlLoading passes the full address with its query.
		url = buildWebUrl();

		if (!TextUtils.isEmpty(url)) {
			mX5WebView.loadUrl(url);
			// 只记录不带参数的地址，参数中含有会话信息
			int queryStart = url.indexOf('?');
			LogUtils.getInstance().debug(TAG, queryStart >= 0 ? url.substring(0, queryStart) : url);
		}
	}

	private String buildWebUrl() {
		// When logged out, userId becomes "0" and session becomes "". debug is "true" only when
		// the stored debug URL equals that exact string.
		Map<String, Object> jsonMap = new HashMap<>(16);
		jsonMap.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
		jsonMap.put("debug", String.valueOf(AppSettingsStore
				.getInstance().getDebugUrl().equals("https://api.example")));
		jsonMap.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
		jsonMap.put("version", AppVersionUtils.getInstance().getVersionName(BaseApplication.getAppContext()));
		jsonMap.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getAppContext()));
		jsonMap.put("sex", String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));
		try {
			// The whole map becomes one JSON string sent as the data value; URL-encoding turns,
			// for example, { into %7B and a quote into %22.
			return url + "?data=" + URLEncoder.encode(JSON.toJSONString(jsonMap), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	@OnClick({R.id.tv_download, R.id.tv_next})
	public void onViewClicked(View view) {
		// Download sets canDownload false before saving, so a tap during a save is ignored. On
		// success it stays false, download turns grey with black text and next turns blue with
		// white text. On failure a message shows and canDownload returns to true for a retry.
		switch (view.getId()) {
			case R.id.tv_download:
				if (canDownload) {
					canDownload = false;
					String savedPath = PictureSaver.getInstance().saveViewAsPicture(mLlPicture);
					if (savedPath != null) {
						new MessageDialog(this).setMessage("图片已保存至" + savedPath + "路径下").show();
						canDownload = false;
						mTvDownload.getDelegate()
								.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e6e6e6));
						mTvDownload
								.setTextColor(ContextCompat.getColor(this, R.color.black));
						mTvNext.getDelegate()
								.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0097fe));
						mTvNext.setTextColor(ContextCompat.getColor(this, R.color.white));
					} else {
						new MessageDialog(this).setMessage("图片下载失败").show();
						canDownload = true;
					}
				}
				break;
			case R.id.tv_next:
				// Next does nothing until a save has succeeded; then the native scroll view hides
				// and the web view shows.
				if (!canDownload) {
					hideViews(mSvNative);
					showViews(mX5WebView);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Any postMessage call logs its JSON and opens the WeChat launcher; the content of the message
	 * does not change what happens.
	 */
	final class Android {

		@JavascriptInterface
		public void postMessage(String json) {
			LogUtils.getInstance().debug(TAG, json);
			ActivityNavigator.getInstance().openWeChatLauncher(WeChatGroupSendingActivity.this);
		}

	}
}
