/*
 * Verifies a phone number before posting. The user types a number, the server is asked whether it
 * may be used, a code is requested and then submitted, and success opens PostDetailActivity. The
 * text of tv_getPhone_auth_code doubles as the state of the request button: getPhoneState and the
 * countdown write it, and clickButton reads it to decide whether a new code may be requested. A
 * TimerTask ticks once a second on the timer thread and hands each tick to handler, which updates
 * the label on the main thread. An SMS receiver registered in onStart pulls a six-digit code out
 * of incoming messages and fills the code field.
 */
package com.selnovik.xuetang.forum.sms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.util.CustomProgressDialog;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖的验证界面
 *
 */
public class SimulationActivity extends SwipeBackActivity {
	private TextView tv_phone_nomber_bottom;
	private TextView tv_auth_code_bottom;
	private TextView tv_getPhone_auth_code;
	private EditText edt_Phone_auth_code;
	private EditText edt_Phone_Number;
	private Context context;
	private BookShelfDBHelper helper;
	public static SQLiteDatabase db;
	/**
	 * Seconds left before a new code may be requested; decremented by the timer thread, read by
	 * handler and clickButton's toast, and reset to 60 by handler and startCountDown.
	 */
	private int recLen = 60;
	/**
	 * One Timer for the activity's lifetime; each countdown schedules a new task on it, and
	 * onDestroy cancels it.
	 */
	Timer timer = new Timer();
	/**
	 * The countdown task currently scheduled, kept so it can be cancelled when it runs out or when
	 * a new countdown starts.
	 */
	private TimerTask task;
	// 根布局，点击时隐藏软键盘
	private LinearLayout activity_simulation;
	/**
	 * Built during activity construction on the main thread, so the timer's what=1 ticks are
	 * applied to the label there. Starting from 60, the 60th tick shows 0 seconds and the 61st
	 * drives recLen to -1, which cancels the task, sets the label to 重新获取 and restores 60.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				tv_getPhone_auth_code.setText("还有" + recLen + "秒");
				if (recLen < 0) {
					if (task != null) {
						task.cancel();
					}
					tv_getPhone_auth_code.setText("重新获取");
					recLen = 60;
				}
				break;
			}
		};
	};

	/**
	 * Broadcast action for an incoming SMS, used for the filter registered in onStart.
	 */
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private SMSBroadcastReceiver mSMSBroadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simulation);
		context = this;
		initView();
	}

	/**
	 * Looks up the views and wires listeners: tapping the root hides the keyboard, focus tints the
	 * underline views, and an 11-character number triggers the server check.
	 */
	private void initView() {
		activity_simulation = (LinearLayout) findViewById(R.id.activity_simulation);
		activity_simulation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		edt_Phone_auth_code = (EditText) findViewById(R.id.edt_phone_auth_code);
		edt_Phone_Number = (EditText) findViewById(R.id.edt_phoneNumber);
		tv_phone_nomber_bottom = (TextView) findViewById(R.id.tv_phone_number_bottom);
		tv_auth_code_bottom = (TextView) findViewById(R.id.tv_auth_code_bottom);
		tv_getPhone_auth_code = (TextView) findViewById(R.id.tv_getPhone_auth_code);
		edt_Phone_Number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					tv_phone_nomber_bottom.setBackgroundColor(Color
							.parseColor("#75cbef"));

				} else {

					tv_phone_nomber_bottom.setBackgroundColor(Color
							.parseColor("#d4d4d4"));
				}
			}
		});
		edt_Phone_Number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// onTextChanged runs before afterTextChanged, so temp holds the current text when
				// the length test below reads it.
				temp = s;

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			private int editStart;
			private int editEnd;
			private CharSequence temp;

			@Override
			public void afterTextChanged(Editable s) {
				editStart = edt_Phone_Number.getSelectionStart();
				editEnd = edt_Phone_Number.getSelectionEnd();
				// Exactly 11 characters asks the server about the number; any other length greys
				// the button and puts back 获取验证码, which also clears a 号码已注册 label. A running
				// countdown overwrites this text on its next tick.
				if (temp.length() == 11) {
					getPhoneState();

				} else {
					tv_getPhone_auth_code
							.setBackgroundColor(Color.parseColor("#dfdfdf"));
					tv_getPhone_auth_code.setText("获取验证码");
				}

			}
		});
		edt_Phone_auth_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					tv_auth_code_bottom.setBackgroundColor(Color.parseColor("#75cbef"));

				} else {
					tv_auth_code_bottom.setBackgroundColor(Color.parseColor("#d4d4d4"));
				}
			}
		});
	}

	/**
	 * 判断用户当前的手机号状态
	 */
	private void getPhoneState() {
		// A local handler shadowing the field, created on the main thread to apply the server's
		// answer to the button. Message 1 (answer ok) turns it blue with 获取验证码; message 2 (answer
		// oldphone) sets 号码已注册, which clickButton then refuses.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					tv_getPhone_auth_code.setBackgroundColor(Color
							.parseColor("#75cbef"));
					tv_getPhone_auth_code.setText("获取验证码");
					break;
				case 2:
					tv_getPhone_auth_code.setText("号码已注册");
					break;
				}

			}
		};
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.GET, PathUtil.GetPhoneState(edt_Phone_Number
				.getText().toString()), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				// An empty body, a nophone answer, a network failure or unparseable JSON all leave
				// the button as it was.
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String code = jsonObject.getString("result");

						if (code.equals("nophone")) {

						} else if (code.equals("oldphone")) {

							handler.sendEmptyMessage(2);

						} else if (code.equals("ok")) {
							handler.sendEmptyMessage(1);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});

	}

	private CustomProgressDialog progressDialog = null;

	/**
	 * Creates the dialog only on first use; stopProgressDialog drops it, so the next call builds a
	 * fresh one.
	 */
	private void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Handles clicks for the back image, the request-code label, the user agreement link and the
	 * next button, chosen by view id.
	 */
	public void clickButton(View view) {
		switch (view.getId()) {
		case R.id.img_book_back:
			// 后退
			finish();
			// Called right after finish so the slide-out animation replaces the default exit
			// transition.
			overridePendingTransition(android.R.anim.slide_in_left,
					R.anim.base_slide_right_out);
			break;
		// 获取验证码
		case R.id.tv_getPhone_auth_code:
			// The number must first pass PhoneNumber's pattern, then Util.is_Intent must return
			// true, before the button text is consulted.
			if (PhoneNumber(edt_Phone_Number.getText().toString())) {
				if (Util.is_Intent(SimulationActivity.this)) {

					// 先判断当前按钮上的文字是什么 再决定执不执行这个方法
					if (tv_getPhone_auth_code.getText().toString()
							.equals("获取验证码")
							|| tv_getPhone_auth_code.getText().toString()
									.equals("重新获取")) {
						// 请求服务器发送验证码

						HttpUtils utils = new HttpUtils();
						// Reached only while the label reads 获取验证码 or 重新获取; during a countdown it
						// reads 还有N秒 and the last else reports recLen instead. Here user_id and
						// phone go in the query string.
						utils.send(HttpRequest.HttpMethod.POST,
								"https://client.example/User/userVerify?user_id="
										+ Ac_class_main.user_id + "&phone="
										+ edt_Phone_Number.getText().toString(),
								new RequestCallBack<String>() {

									@Override
									public void onFailure(HttpException arg0,
											String arg1) {
										NewsPaperActivity
												.MyToast(context, "网络连接有误，请检查您的网络连接");
									}

									@Override
									public void onSuccess(
											ResponseInfo<String> arg0) {
										String result = arg0.result;
										if (!TextUtils.isEmpty(result)) {
											try {
												JSONObject jsonObject = new JSONObject(
														result);
												String code = jsonObject
														.getString("result");
												// nouser calls Ac_class_main.initUserID and shows
												// nothing; success starts the 60-second countdown,
												// which blocks further requests until it ends.
												if (code.equals("nouser")) {
													Ac_class_main
															.initUserID();

												} else if (code
														.equals("nophone")) {

													NewsPaperActivity
															.MyToast(context,
																	"请求验证码错误，请确认手机号后重新获取！");
												} else if (code
														.equals("failure")) {
													NewsPaperActivity
															.MyToast(context,
																	"请求验证码失败，请重新获取！");
												} else if (code
														.equals("success")) {

													NewsPaperActivity.MyToast(
															context, "获取验证码成功！");
													startCountDown();
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}

										}
									}
								});

					} else if (tv_getPhone_auth_code.getText().toString()
							.equals("号码已注册")) {
						NewsPaperActivity.MyToast(context, "该号码已验证，请输入其他手机号");
					} else {
						// Any other label text means a countdown is running, so the remaining
						// seconds are reported.
						Toast.makeText(getApplicationContext(),
								"还有" + recLen + "秒可以重新获取验证码！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					NewsPaperActivity.MyToast(context, "网络连接有误，请检查您的网络连接");

				}
			} else {
				Toast.makeText(getApplicationContext(), "不支持您所输入的号码，请输入正确的手机号！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_user_deal:
			// Shows the user agreement dialog, which touching outside it dismisses.
			MyCustomDialog dialog = MyCustomDialog
					.createDiaLog(SimulationActivity.this);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);// 点击空白处消失
			break;
		// 向服务器提交验证码
		case R.id.tv_phone_next:
			if (Util.is_Intent(context)) {
				// An empty code field stops here with a toast, without contacting the server.
				if (!TextUtils.isEmpty(edt_Phone_auth_code.getText().toString())) {
					// Unlike the code request, user_id, phone and code go as form body parameters.
					HttpUtils httpUtils2 = new HttpUtils();
					RequestParams params = new RequestParams();
					params.addBodyParameter("user_id",
							Ac_class_main.user_id);
					params.addBodyParameter("phone", edt_Phone_Number.getText()
							.toString());
					params.addBodyParameter("code", edt_Phone_auth_code
							.getText().toString());

					httpUtils2.send(HttpRequest.HttpMethod.POST,
							"https://client.example/User/sendCode", params,
							new RequestCallBack<String>() {
								@Override
								public void onFailure(HttpException arg0,
										String arg1) {

								}

								@Override
								public void onSuccess(
										ResponseInfo<String> arg0) {
									String result = arg0.result;

									if (!TextUtils.isEmpty(result)) {
										try {
											JSONObject jsonObject = new JSONObject(
													result);
											String code = jsonObject
													.getString("result");
											// On success the user moves to PostDetailActivity and
											// this screen finishes; nouser and nouserInfo both
											// call Ac_class_main.initUserID, the latter after a
											// toast. Other answers only toast, and onFailure shows
											// nothing.
											if (code.equals("nouser")) {
												Ac_class_main.initUserID();
											} else if (code.equals("nophone")) {
												NewsPaperActivity.MyToast(
														context, "手机号码错误，请确认手机号后重新提交！");
											} else if (code.equals("success")) {

												NewsPaperActivity.MyToast(
														context, "验证成功！");
												Intent intent = new Intent(
														context,
														PostDetailActivity.class);
												startActivity(intent);
												finish();
											} else if (code.equals("nocode")) {
												NewsPaperActivity.MyToast(
														context, "请确认验证码是否填写！");
											} else if (code
													.equals("codeerror")) {
												NewsPaperActivity.MyToast(
														context, "验证码错误，请检查后提交！");
											}else if(code.equals("nouserInfo")){
												NewsPaperActivity.MyToast(context, "网络有误，请重新提交");
												Ac_class_main.initUserID();
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							});
				} else {
					NewsPaperActivity.MyToast(context, "请确认您已经填写验证码！");
				}
			} else {
				NewsPaperActivity.MyToast(context, "网络连接有误，请检查您的网络连接");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 开始让验证码倒计时
	 */
	private void startCountDown() {
		// 1000ms执行一次
		if (task != null) {
			task.cancel();
		}
		// With any earlier task cancelled above, only the new task decrements recLen, starting
		// again from 60.
		recLen = 60;
		task = new TimerTask() {

			@Override
			public void run() {
				// Runs on the timer thread; the label is changed only through handler.
				recLen--;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// First tick after one second, then one every second.
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * 判断手机号 11位
	 * 
	 * @param str
	 */
	private boolean PhoneNumber(String str) {

		// Matches exactly 11 digits: a leading 1, then 3, 5 or 8 with any digit, or 70 or 77, then
		// eight digits. For example 13000000000 splits as 1, 30, 00000000 and passes, while
		// 12000000000 fails at the second digit. The anchors make find behave like a whole-string
		// match.
		String regExp = "^[1]([3][0-9]{1}|[5][0-9]{1}|[8][0-9]{1}|70|77)[0-9]{8}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(str);

		return m.find();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 注册监听短信广播
		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(ACTION);
		// Maximum priority asks to be placed first among receivers of this ordered broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, intentFilter);
		// Each received message is scanned for a six-digit code, and the result replaces the code
		// field's text even when it is empty.
		mSMSBroadcastReceiver
				.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
					@Override
					public void onReceived(String message) {
						String dynamicPassword = getDynamicPassword(message);
						edt_Phone_auth_code.setText(dynamicPassword);
					}
				});
	}

	/**
	 * 从短信内容中提取6位验证码
	 */
	public static String getDynamicPassword(String str) {
		// Runs of digits and dots are candidates; only a run of exactly six characters is kept,
		// and a later one replaces an earlier. For "code 123456, valid 5 min" the runs are 123456
		// and 5, giving 123456; with no six-character run the result is empty.
		Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
		Matcher m = continuousNumberPattern.matcher(str);
		String dynamicPassword = "";
		while (m.find()) {
			if (m.group().length() == 6) {
				dynamicPassword = m.group();
			}
		}
		return dynamicPassword;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		this.unregisterReceiver(mSMSBroadcastReceiver);
		timer.cancel();
	}
}
