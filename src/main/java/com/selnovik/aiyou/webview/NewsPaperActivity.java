/*
 * Shows a post's web page in a WebView with pull-to-refresh and a JavaScript bridge, and drives a
 * bottom bar for a popup menu, a praise toggle and replying. Replying opens a bottom PopupWindow
 * with a text field and a horizontal strip of picked images; the images live in the shared
 * PublishState lists, are decoded on a background thread by loadImageBitmaps, and reach the screen
 * through the static handler, which refreshes the static adapter and the "n / 9" counter. Sending
 * a reply posts the text, post id, user id and the saved image files as form data, and on success
 * clears the shared image state and reloads the page. Many views and values sit in static fields
 * so the static methods can reach them, which needs onCreate to have set context and
 * showReplyPopup to have created adapter and tv_cnt_img before handler message 1 is handled.
 * onDestroy resets the shared image state and the picker mode.
 */
package com.selnovik.aiyou.webview;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.HttpUtils;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.selnovik.aiyou.activity.Ac_class_main;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.postReport_bean;
import com.selnovik.xuetang.dialog.Dialog_newspaper_dot;
import com.selnovik.aiyou.dialog.ReportDialog;
import com.selnovik.aiyou.forum.ImageListActivity;
import com.selnovik.aiyou.forum.PhotoStore;
import com.selnovik.aiyou.forum.PublishState;
import com.selnovik.aiyou.forum.TestPicActivity;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.FlowRadioGroup;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPaperActivity extends BaseActivity {

	private WebView mWebView;
	/**
	 * Set in onCreate and used by the static toast, report dialog and JS bridge code, so it points
	 * at the most recently created instance.
	 */
	private static Context context;
	private static String url;
	private static String title = "";
	/**
	 * Static, so when an intent carries no post_id (or 0) the value from an earlier instance is
	 * kept.
	 */
	public static int post_id;
	/**
	 * 0 while the image strip is hidden, 1 while it is shown; flipped by the add-image button.
	 */
	private int index_img = 0;

	private LinearLayout bottom;
	private Dialog_newspaper_dot moreDialog;
	private static TextView collect;
	private static TextView report;
	private static TextView onlyHost;
	private PopupWindow pop;
	private static RecyclerView recyclerView;
	private EditText editText;
	private ImageView img_replay_add;
	private TextView btn_replay;
	public static TextView tv_cnt_img;
	/**
	 * Read from the "aiyou" preferences in initViews and reread when the server answers "nouser".
	 */
	public static String user_id;// 全局user_id
	private SharedPreferences prefs;
	private TextView tv_title;
	private ImageView img_praise;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView btn_more;
	private static String type_id;
	private static FlowRadioGroup rgp_type;
	private static TextView tv_ok;
	private static TextView tv_cancel;
	/**
	 * Parallel to the report option list: slot i holds the radio button made for list entry i.
	 */
	private static RadioButton[] rdbtn = null;
	public static ReportDialog rDialog;
	/**
	 * Static so the handler and the delete listeners can refresh it; a new instance replaces it
	 * each time the reply popup is built.
	 */
	public static ReplyAdapter adapter;

	/**
	 * Message 1 redraws the image strip and counter, message 2 stores a title and calls
	 * onTitleLoaded, message 10 opens the report dialog with options taken from the bundle.
	 */
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				tv_cnt_img.setText(PublishState.bitmaps.size() + " / 9");
				break;
			case 2:
				title = msg.getData().getString("title");
				onTitleLoaded();
				break;
			case 10:
				Bundle bundleList = msg.getData();
				ArrayList<?> list_lists = bundleList
						.getParcelableArrayList("list");
				// The option list travels wrapped as element 0 of the "list" parcelable array
				// list, so it is unwrapped here with an unchecked cast.
				List<postReport_bean> list = (List<postReport_bean>) list_lists.get(0);

				showReportDialog(rDialog, list);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_paper);
		// Must be set before initViews, which casts context to Activity for the JS bridge.
		context = this;
		initViews();
	}

	private void initViews() {
		prefs = getSharedPreferences("aiyou", MODE_PRIVATE);
		user_id = prefs.getString("user_id", "");
		// With no stored id, collectDeviceInfo is called and the preference read again; user_id
		// stays empty if nothing was stored.
		if (user_id == "") {
			Ac_class_main.collectDeviceInfo();
			user_id = prefs.getString("user_id", "");
		}
		bottom = (LinearLayout) findViewById(R.id.replay_bottom);
		btn_more = (TextView) findViewById(R.id.btn_newspaper_dot);
		mWebView = (WebView) findViewById(R.id.wb_newspaper_detail);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.opwbv_swipe_refresh);
		mSwipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_purple, android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		tv_title = (TextView) findViewById(R.id.tv_post_title);
		img_praise = (ImageView) findViewById(R.id.img_praise);
		// A pull reloads the page; the spinner is stopped again in onPageFinished.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mWebView.reload();
			}
		});

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The activity must be started with extras that hold "url"; getExtras returning null would
		// throw here.
		url = bundle.getString("url");
		// getInt returns 0 when the key is absent, so 0 is treated as "no post id given".
		if (bundle.getInt("post_id") != 0) {
			post_id = bundle.getInt("post_id");
		}
		// Runs after post_id is set because the request URL is built from it.
		fetchTitle();
		// 支持Javascript
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The page's own title is shown in the header, independently of the title fetched from the
		// server.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String titleString) {
				tv_title.setText(titleString);
				super.onReceivedTitle(view, titleString);
			}
		});
		mWebView.setVerticalScrollBarEnabled(false);
		// 本站链接不用系统浏览器打开,直接显示在当前Webview;其他网站的链接交给系统浏览器
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// openOtherSite gets the clicked link and this page's url; when it returns true it
				// has taken over the link, otherwise the link loads in this WebView. Both paths
				// return true, so the WebView never applies its default handling.
				if (ActivityNavigator.getInstance().openOtherSite(NewsPaperActivity.this, url, NewsPaperActivity.this.url)) {
					return true;
				}
				mWebView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Ends the pull-to-refresh spinner started by onRefresh.
				mSwipeRefreshLayout.setRefreshing(false);

			}

		});
		// 加载url
		mWebView.loadUrl(url);
		mWebView.getSettings().setSupportZoom(false); // 不准用户进行缩放
		mWebView.getSettings().setJavaScriptEnabled(true); // 支持JS脚本交互

		// 添加JS 脚本对应的JAVA交互桥梁类
		mWebView.addJavascriptInterface(new ClassJsBridge((Activity) context),
				"XueTang_CreatClass");

	}

	/**
	 * Called by handler message 2 after the title field is updated; it has no body.
	 */
	public static void onTitleLoaded() {
	}

	/**
	 * GETs the share endpoint for post_id and reads the title from the JSON "result" field, shows
	 * it as a toast and hands it to the handler in a bundle under "title". Failures and unparsable
	 * JSON are ignored.
	 */
	public void fetchTitle() {
		new HttpUtils().send(HttpRequest.HttpMethod.GET,
				"http://client.example/index.php/Community/PostShare/post_id/" + post_id,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error,
							String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String str = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(str);
							title = obj.getString("result");
							showToast(context, title);
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("title", title);
							message.setData(bundle);
							handler.sendMessage(message);
							message.what = 2;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Dispatches bottom-bar clicks by view id.
	 */
	public void clickButton_news(View v) {
		switch (v.getId()) {
		case R.id.img_book_back:
			finish();
			break;
		case R.id.btn_newspaper_dot:
			// The first press builds and shows the menu; later presses toggle the same dialog
			// between shown and hidden.
			if (moreDialog == null) {
				showMoreMenu();
			} else {
				if (moreDialog.isShowing()) {
					moreDialog.dismiss();
					moreDialog.cancel();
				} else {
					moreDialog.show();
				}
			}
			break;

		case R.id.btn_replay_post:// 回复
			showReplyPopup();
			break;
		case R.id.btn_praise_post:
			// Only flips the icon's selected state; no request is sent.
			if (img_praise.isSelected()) {
				img_praise.setSelected(false);
			} else {
				img_praise.setSelected(true);
			}
			break;
		}
	}

	/**
	 * Places the menu near the more button: with the button at screen (600, 40) the dialog gets x
	 * = 580 and y = 45, with TOP gravity. Does nothing once the dialog exists.
	 */
	public void showMoreMenu() {
		if (moreDialog == null) {
			moreDialog = Dialog_newspaper_dot.createDialog(this);
			Window dialogWindow = moreDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			int[] location = new int[2];
			btn_more.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			lp.x = x - 20;
			lp.y = y + 5;
			dialogWindow.setGravity(Gravity.TOP);
			moreDialog.setCanceledOnTouchOutside(true);
			// Listeners are bound before the first show so the buttons work immediately.
			bindMenuButtons(dialogWindow);
			// 显示菜单对话框
			moreDialog.show();
		}
	}

	/**
	 * Looks up the three menu buttons in the dialog window; only the report button does work,
	 * closing the menu and asking ClassJsBridge to report the current post_id.
	 */
	public void bindMenuButtons(Window dialogWindow) {
		collect = (TextView) dialogWindow
				.findViewById(R.id.btn_collect_newspaper);
		report = (TextView) dialogWindow.findViewById(R.id.btn_report_newspaper);
		onlyHost = (TextView) dialogWindow.findViewById(R.id.btn_only_host);
		collect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		report.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showToast(context, "点击了举报");
				moreDialog.dismiss();
				moreDialog.cancel();
				ClassJsBridge.toReportPostFloor(post_id);
			}
		});
		onlyHost.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
	}

	/**
	 * Builds a new focusable popup on every call, replacing the static recyclerView, tv_cnt_img
	 * and adapter, and hides the bottom bar while it is open.
	 */
	public void showReplyPopup() {
		// 初始化回复PopupWindow
		View replyPost = LayoutInflater.from(this).inflate(
				R.layout.popup_replay_post, null, false);
		pop = new PopupWindow(replyPost, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The alpha byte of 0x000000 is zero, so the background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		// 设置弹出窗体的背景
		pop.setBackgroundDrawable(cd);
		tv_cnt_img = (TextView) replyPost.findViewById(R.id.tv_counts_img);
		recyclerView = (RecyclerView) replyPost
				.findViewById(R.id.recyclerview_replay_post);
		editText = (EditText) replyPost.findViewById(R.id.ed_replay_post);
		editText.setHorizontallyScrolling(false);
		btn_replay = (TextView) replyPost.findViewById(R.id.btn_replay_post);
		img_replay_add = (ImageView) replyPost
				.findViewById(R.id.img_replay_add);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		// 需要顶起输入法
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// This call replaces the mode set just above, so ADJUST_RESIZE is the mode in effect.
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 底部显示图片
		ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
		// Screen size comes from preferences, falling back to 480 x 800.
		int screenWidth = prefs.getInt("screenWidth", 480);
		int screenHeight = prefs.getInt("screenHeight", 800);
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The strip is 18.6% of the screen height, e.g. 800 gives 148 px.
		lp.height = (int) (screenHeight * 0.186);
		recyclerView.setLayoutParams(lp);
		// 设置图片间隔
		recyclerView.addItemDecoration(new ImageSpacingDecoration((int) (screenWidth * 0.025)));
		// Created before the listeners that refresh it; it is attached to the list further down.
		adapter = new ReplyAdapter();

		// 隐藏底部bottom_bar
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// The bar starts a 300 ms slide from one own height lower to its place and is set GONE at
		// once.
		translateAnimation.setDuration(300);
		bottom.startAnimation(translateAnimation);
		bottom.setVisibility(View.GONE);

		// Toggles the strip and counter together using index_img, then closes the keyboard.
		img_replay_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (index_img == 0) {
					recyclerView.setVisibility(View.VISIBLE);
					tv_cnt_img.setVisibility(View.VISIBLE);
					index_img = 1;
				} else {
					recyclerView.setVisibility(View.GONE);
					tv_cnt_img.setVisibility(View.GONE);
					index_img = 0;
				}
				hideKeyboard(context, replyPost);
			}
		});
		// Dismissing the popup slides the bar back and makes it visible again.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 显示底部bottom_bar
				TranslateAnimation translateAnimation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				translateAnimation.setDuration(300);
				bottom.startAnimation(translateAnimation);
				bottom.setVisibility(View.VISIBLE);
				hideKeyboard(context, replyPost);
			}
		});

		// Empty text is refused with a toast; otherwise the images and text are sent.
		btn_replay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(context, replyPost);
				if (editText.getText().toString().equals("")) {
					showToast(context, "内容不能为空！");
				} else {
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					File[] file = new File[PublishState.imagePaths.size()];
					for (int i = 0; i < PublishState.imagePaths.size(); i++) {
						// Takes the name between the last "/" and the last ".", e.g.
						// "/sd/DCIM/img1.png" gives "img1", and points at the copy under
						// PhotoStore.savePath with ".JPEG" added, the same base name
						// loadImageBitmaps passes to saveBitmap.
						String fileName = PublishState.imagePaths.get(i).substring(
								PublishState.imagePaths.get(i).lastIndexOf("/") + 1,
								PublishState.imagePaths.get(i).lastIndexOf("."));
						file[i] = new File(PhotoStore.savePath + fileName
								+ ".JPEG");
					}
					// cover is "1" whenever any image path is listed, even if none of the files
					// exist.
					String cover = "0";
					if (file.length == 0) {
						cover = "0";
					} else {
						cover = "1";
					}
					final HttpUtils httpClient = new HttpUtils();
					RequestParams params = new RequestParams();
					params.addBodyParameter("user_id", user_id);
					params.addBodyParameter("postId", String.valueOf(post_id));
					params.addBodyParameter("content", editText.getText().toString());
					params.addBodyParameter("cover", cover);
					// Only existing files are attached and each keeps its list index, so keys can
					// skip, e.g. files[0] and files[2].
					for (int i = 0; i < file.length; i++) {
						if (file[i].exists()) {
							params.addBodyParameter("files[" + i + "]", file[i]);
						}
					}
					httpClient.send(HttpRequest.HttpMethod.POST,
							"http://client.example/index.php/Grade/replyPost", params,
							new RequestCallBack<String>() {
								@Override
								public void onFailure(HttpException error,
										String msg) {
									showToast(context, "网络连接失败，请检查您的网络连接！");
								}

								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									String str = responseInfo.result;
									// An empty response body is ignored.
									if (!TextUtils.isEmpty(str)) {
										try {
											JSONObject obj = new JSONObject(
													str);
											String result_state = obj
													.getString("result");
											String result_content = obj
													.getString("tip");
											// Any "tip" text from the server is shown as a toast.
											if (result_content != null) {
												showToast(context,
														result_content);
											}
											if (result_state.equals("nocontent")) {
												params.addBodyParameter(
														"content",
														editText.getText()
																.toString());
											} else if (result_state
													.equals("success")) {
												// On success: redraw the strip, delete saved copies,
												// empty the shared lists, reset loadedCount, close
												// the popup and reload the page.
												handler.sendEmptyMessage(0x01);
												PhotoStore.clearImages();
												PhotoStore.clearFolder();
												PublishState.bitmaps.clear();// 清除集合数据
												PublishState.imagePaths
														.clear();
												PublishState.loadedCount = 0;
												if (pop.isShowing()) {
													pop.dismiss();
												}
												mWebView.reload();
												NewsPaperActivity.this
														.overridePendingTransition(
																android.R.anim.slide_in_left,
																R.anim.base_slide_right_out);
											} else if (result_state
													.equals("nouser")) {
												// On "nouser" the id is reread, collecting device
												// info if still empty; the reply is not resent.
												user_id = prefs.getString(
														"user_id", "");
												if (user_id == "") {
													Ac_class_main.collectDeviceInfo();
													user_id = prefs.getString(
															"user_id", "");
												}
											} else if (result_state
													.equals("failure")) {

											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							});
				}
			}
		});
		// The popup is shown at the bottom, then the text field takes focus and the keyboard is
		// asked for after a delay.
		recyclerView.setAdapter(adapter);
		pop.showAtLocation(replyPost, Gravity.BOTTOM, 0, 0);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showKeyboardDelayed();

	}

	/**
	 * Builds a short toast with a custom centered view: white 14 sp text on the toast_back
	 * background with 20 px padding. Static so static code can call it with any Context.
	 */
	public static void showToast(Context context, String text) {
		Toast toast = new Toast(context);
		RelativeLayout rLayout = new RelativeLayout(context);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rLayout.setLayoutParams(lp);

		TextView textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setTextSize(14);
		textView.setText(text);
		textView.setBackgroundResource(R.drawable.toast_back);
		textView.setGravity(Gravity.CENTER);

		toast.setGravity(Gravity.CENTER, 0, 0);
		textView.setPadding(20, 20, 20, 20);

		rLayout.addView(textView);
		toast.setView(rLayout);
		toast.show();
	}

	/**
	 * 举报对话框
	 */
	public static void showReportDialog(ReportDialog dialog,
			List<postReport_bean> list) {
		// Adds one radio button per option to the dialog's group using the static context. rdbtn
		// is sized by the group's child count and filled from its first list.size() children, so
		// it matches list only when the group started empty.
		rgp_type = (FlowRadioGroup) dialog
				.findViewById(R.id.rg_post_report);
		tv_ok = (TextView) dialog.findViewById(R.id.tv_radio_report_ok);
		tv_cancel = (TextView) dialog
				.findViewById(R.id.tv_dialog_report_cancel);

		for (int i = 0; i < list.size(); i++) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setText(list.get(i).getTitle());
			radioButton.setTextColor(Color.parseColor("#666666"));
			radioButton.setGravity(Gravity.CENTER);
			rgp_type.addView(radioButton);
		}
		rdbtn = new RadioButton[rgp_type.getChildCount()];
		for (int i = 0; i < list.size(); i++) {
			rdbtn[i] = (RadioButton) rgp_type.getChildAt(i);
		}
		// Maps the checked button's id back to its option's id in type_id and highlights the OK
		// button.
		rgp_type.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				for (int i = 0; i < list.size(); i++) {
					if (rdbtn[i].getId() == arg1) {
						type_id = list.get(i).getId();
					}

				}
				tv_ok.setBackgroundColor(Color.parseColor("#75cbef"));
			}
		});

		// Submits the report for the checked option; a radio group has at most one checked, so at
		// most one submit per press, and none if nothing is checked.
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				for (int i = 0; i < rdbtn.length; i++) {
					if (rdbtn[i].isChecked()) {
						ReportDialog.submitReport(type_id, String.valueOf(post_id),
								user_id);
					}
				}
			}
		});

		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Only loads when the reply popup has been built, since recyclerView is set only there.
	 */
	public static void refreshImageList() {
		if (recyclerView != null) {
			loadImageBitmaps();
		}
	}

	/**
	 * On a new thread, decodes each path from loadedCount up to the end of imagePaths, appends the
	 * bitmap, saves a copy named by the file's base name, and posts message 1 per image plus once
	 * at the end. With 3 paths and loadedCount 1, indices 1 and 2 load and 3 messages are sent.
	 */
	public static void loadImageBitmaps() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (PublishState.loadedCount != PublishState.imagePaths
						.size()) {
					try {
						String path = PublishState.imagePaths
								.get(PublishState.loadedCount);
						Bitmap bitmap = PublishState.loadBitmap(path);
						PublishState.bitmaps.add(bitmap);
						PhotoStore.saveBitmap(
								bitmap,
								""
										+ path.substring(path.lastIndexOf("/") + 1,
												path.lastIndexOf(".")));
						PublishState.loadedCount += 1;
						Message msg = new Message();
						msg.what = 0x01;
						handler.sendMessage(msg);
					} catch (IOException e) {
						e.printStackTrace();
						// A path that fails to load is skipped by still advancing the count, so no
						// bitmap is added for it.
						PublishState.loadedCount += 1;
					}
				}
				Message msg = new Message();
				msg.what = 0x01;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 自定义回复适配器
	 * 
	 */
	public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((ReplyViewHolder) holder, position);
		}

		@Override
		public int getItemCount() {
			// One cell per bitmap plus a trailing add-image tile, e.g. 2 bitmaps give 3 cells with
			// the tile at position 2.
			return PublishState.bitmaps.size() + 1;
		}

		public ReplyViewHolder inflateHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(NewsPaperActivity.this).inflate(
					R.layout.item_recyclerview_replay_post, parent, false);
			ReplyViewHolder holder = new ReplyViewHolder(view);
			return holder;
		}

		public void bindHolder(final ReplyViewHolder holder, final int position) {
			if (position == PublishState.bitmaps.size()) {
				holder.iv_thumb.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.img_pic_no));
				holder.iv_del.setVisibility(View.GONE);
				final ViewGroup.LayoutParams lp = holder.iv_thumb
						.getLayoutParams();
				holder.iv_thumb.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// At 9 images the tile sits at position 9, where it is hidden and ignores
						// clicks, capping the selection at 9.
						if (position != 9) {
							Intent intent = new Intent(NewsPaperActivity.this,
									TestPicActivity.class);
							// Tells the picker it was opened from here; onDestroy sets it back to
							// 0.
							ImageListActivity.pickMode = 1;
							startActivity(intent);
						}

					}
				});
				int dp_26 = Util.dip2px(NewsPaperActivity.this, 26.0F);
				int screenWidth = prefs.getInt("screenWidth", 480);
				int screenHeight = prefs.getInt("screenHeight", 800);
				lp.width = (screenWidth - dp_26) / 3;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				// Thumbnails are 22.2% of the screen width by 18.5% of its height, e.g. 480 x 800
				// gives 106 x 148 px.
				holder.iv_thumb.setLayoutParams(new RelativeLayout.LayoutParams(
						(int) (screenWidth * 0.222), (int) (screenHeight * 0.185)));
				holder.iv_thumb.setScaleType(ImageView.ScaleType.FIT_XY);
				if (position == 9) {
					holder.iv_thumb.setVisibility(View.GONE);
				}
			} else {
				holder.iv_del.setVisibility(View.VISIBLE);
				holder.iv_thumb.setImageBitmap(PublishState.bitmaps
						.get(position));
				// Image cells are not recycled, so each keeps the bitmap and listener bound to it.
				holder.setIsRecyclable(false);
				holder.iv_del.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Removes the same index from bitmaps and imagePaths; loadedCount is reset
						// only once the paths are empty. The full redraw below rebinds every cell
						// with its new position.
						PublishState.bitmaps.remove(position);
						PublishState.imagePaths
								.remove(position);
						if (PublishState.imagePaths.size() == 0) {
							PublishState.loadedCount = 0;
						}
						adapter.notifyDataSetChanged();
						tv_cnt_img.setText(PublishState.bitmaps.size() + " / 9");
					}
				});
				int dp_26 = Util.dip2px(NewsPaperActivity.this, 26.0F);
				int screenWidth = prefs.getInt("screenWidth", 480);
				int screenHeight = prefs.getInt("screenHeight", 800);
				holder.iv_thumb.setLayoutParams(new RelativeLayout.LayoutParams(
						(int) (screenWidth * 0.222), (int) (screenHeight * 0.185)));
				holder.iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}

		/**
		 * Holds the thumbnail and its delete icon for one cell.
		 */
		class ReplyViewHolder extends RecyclerView.ViewHolder {
			ImageView iv_thumb;
			ImageView iv_del;

			public ReplyViewHolder(View itemView) {
				super(itemView);
				iv_thumb = (ImageView) itemView
						.findViewById(R.id.img_recyleview_item);
				iv_del = (ImageView) itemView
						.findViewById(R.id.img_recyleview_item_delete);
			}
		}

	}

	/**
	 * 设置图片间隔
	 * 
	 */
	class ImageSpacingDecoration extends RecyclerView.ItemDecoration {
		/**
		 * Applied to both sides of every item, so neighbours are two spacings apart;
		 * showReplyPopup passes 2.5% of the screen width, e.g. 480 gives 12 px per side and 24 px
		 * between images.
		 */
		private int spacing;

		public ImageSpacingDecoration(int spacing) {
			this.spacing = spacing;
		}
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.left = spacing;
			outRect.right = spacing;
		}
	}

	/**
	 * Waits 200 ms on a Timer thread before asking for the keyboard for editText.
	 */
	private void showKeyboardDelayed() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 200);// 200毫秒后弹出软键盘
	}

	/**
	 * Hides the keyboard for the window that holds the given view.
	 */
	private void hideKeyboard(Context context, View view) {
		// 关闭软键盘
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears saved copies, the shared image lists, the load counter and the picker mode so the
		// next reply starts empty.
		PhotoStore.clearImages();
		PhotoStore.clearFolder();
		PublishState.bitmaps.clear();// 清除集合数据
		PublishState.imagePaths.clear();
		PublishState.loadedCount = 0;
		ImageListActivity.pickMode = 0;
	}
}
