/*
 * Lets the user edit a signature of up to 30 characters. The current text arrives as the
 * "signature" extra and is pre-filled, with a live "n/30" counter. Tapping the change button sends
 * the text with Ac_class_main.user_id to the server in a GET request. A "success" reply shows a
 * toast, posts message 1 to a handler that writes the new text into Fragment_Me_Main's signature
 * view, and closes the screen.
 */
package com.selnovik.xuetang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.fragment.Fragment_Me_Main;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNickActivity extends SwipeBackActivity {

	private Context context;
	private EditText ed_write_signature;
	private String signature;
	private TextView tv_signature_change_counts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nick);
		context = this;
		getIntentData();
		initView();
	}

	/**
	 * 获取intent中的数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		signature = bundle.getString("signature");
	}

	private void initView() {
		// 得到输入框
		ed_write_signature = (EditText) findViewById(R.id.ed_write_signature);
		// 设置原来的签名
		ed_write_signature.setText(signature);
		// 当前字符数
		tv_signature_change_counts = (TextView) findViewById(R.id.tv_signature_change_counts);
		// The counter is set once here for the pre-filled text; afterTextChanged keeps it current
		// from then on, e.g. a 12-character signature shows "12/30".
		tv_signature_change_counts.setText(String
				.valueOf(ed_write_signature.length()) + "/30");
		// 输入框监听
		TextWatcher textWatcher = new TextWatcher() {
			// 改变前(光标从那开始,被替换的字符数,新增字符数)
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// count is the number of existing characters about to be replaced, so this toast
				// appears only when one edit replaces more than 30 characters at once.
				if (count > 30) {
					NewsPaperActivity.MyToast(context, "最多允许30个字");
				}
			}

			// 改变时(光标从那开始,改变之前字符数,改变之后字符数)
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// 改变后(当前字符数)
			@Override
			public void afterTextChanged(Editable s) {
				tv_signature_change_counts.setText(String
						.valueOf(ed_write_signature.length()) + "/30");
			}
		};
		ed_write_signature.addTextChangedListener(textWatcher);
		// 输入框监听2：拦截回车键
		ed_write_signature.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Returning true for an Enter key event marks the action as handled; other
						// actions, and calls with no key event, get default handling.
						if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							return true;
						}
						return false;
					}
				});
	}

	// 点击
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_wb_back:// 后退
			finish();
			break;

		case R.id.tv_change_signature:// 修改签名
			// An empty or over-30 text sends nothing and shows nothing, so the user stays on the
			// screen.
			if (ed_write_signature.length() > 30
					|| ed_write_signature.length() == 0) {

			} else {
				//handler
				final Handler handler = new Handler(){
					// The handler is created here in the click callback on the UI thread, so its
					// messages run there and may touch the fragment's view.
					public void handleMessage(Message msg) {
						switch(msg.what){
						case 1:
							//打开本地数据库并更新显示的签名
							BookShelfDBHelper helper = new BookShelfDBHelper(context);
							// Opens or creates the local database before the shown signature is
							// updated.
							helper.getWritableDatabase();
							Fragment_Me_Main.tv_main_me_signature.setText(ed_write_signature.getText().toString());
							break;
						}
						super.handleMessage(msg);
					}
				};
				
				//网络请求--修改签名
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.GET, PathUtil.GetSignatureChange(Ac_class_main.user_id,ed_write_signature.getText().toString()),
						new RequestCallBack<String>() {
							// Network failures are ignored: no toast is shown and the screen stays
							// open.
							@Override public void onFailure(HttpException error, String msg) {}
							@Override
							public void onSuccess(ResponseInfo<String> info) {
								//获得服务器信息
								String jsonobject = info.result;
								if(!TextUtils.isEmpty(jsonobject)){
									try {
										JSONObject jsonresult = new JSONObject(jsonobject);
										String string = jsonresult.getString("result");
										// Only a "result" value of exactly "success" counts; any
										// other value shows the retry toast, and a reply that is
										// not valid JSON is only printed.
										if(string.equals("success")){
											NewsPaperActivity.MyToast(context, "修改签名成功");
											//保存
											handler.sendEmptyMessage(1);
											finish();
										}else{
											NewsPaperActivity.MyToast(context, "修改签名失败，请重新尝试");
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
			}

			break;
		}
	}

}
