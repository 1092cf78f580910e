/*
 * A sign-up screen with three input fields: a name, a password and a repeated password. When the
 * name field loses focus, the name is sent to a server to check whether it is free, and the reply
 * sets the `nameExists` flag. When the confirm button is tapped, the fields are checked in order:
 * first that none is empty, then that the passwords match, then that flag. Only then does the code
 * post the registration. On a "success" reply it reads the current user's row from the local
 * `tb_user` table through the static `database` opened in `onCreate`, and closes the screen.
 */
package com.selnovik.aiyou.forum.sms;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.selnovik.aiyou.activity.Ac_class_main;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.XueTang_Me_User;
import com.selnovik.aiyou.db.DatabaseHelper;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailActivity extends BaseActivity {

	private Context context;
	/**
	 * The field is public and static so that other code can reach it. It stays null until
	 * `onCreate` of an instance has run, and each new instance replaces it.
	 */
	public static SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	private LinearLayout rootLayout;
	private EditText nameEdit, passEdit, repassEdit;
	private TextView nameHint, passHint, repassHint;
	// 用户名检查结果
	private LinearLayout nameStateLayout;
	private ImageView nameStateIcon;
	private TextView nameStateText;
	// 判断用户名是否存在
	private boolean nameExists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);

		this.context = this;

		dbHelper = new DatabaseHelper(context);
		// The registration success callback queries `tb_user` through this handle, so it must be
		// opened before any click can send a request.
		database = dbHelper.getWritableDatabase();

		initViews();
	}

	// ////////////////////////////////////////////////
	// 初始化控件
	// //////////////////////////////////////////////
	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.activity_post_detail);
		// A tap on the background hides the soft keyboard for this window. This gives the user a
		// way to leave a field and so fire the focus-loss check on the name.
		rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		nameEdit = (EditText) findViewById(R.id.edt_study_name);
		passEdit = (EditText) findViewById(R.id.edt_study_pass);
		repassEdit = (EditText) findViewById(R.id.edt_study_repass);

		nameHint = (TextView) findViewById(R.id.tv_study_name_bottom);
		passHint = (TextView) findViewById(R.id.tv_study_pass_bottom);
		repassHint = (TextView) findViewById(R.id.tv_study_repass_bottom);

		nameStateLayout = (LinearLayout) findViewById(R.id.img_class_name_state);
		nameStateIcon = (ImageView) findViewById(R.id.img_state_name);
		nameStateText = (TextView) findViewById(R.id.tv_state_name);

		// Focus gain and loss only recolor the hint view below the field. Losing focus also starts
		// the availability check, so `nameExists` reflects the last check that has answered.
		nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					nameHint.setBackgroundColor(Color.parseColor("#75cbef"));
				} else {
					nameHint.setBackgroundColor(Color.parseColor("#d4d4d4"));
					// //////////////////////////////////////////////////////////
					// 判断用户名是否重复！
					// /////////////////////////////////////////////////////////
					checkUserName();
				}
			}
		});

		passEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					passHint.setBackgroundColor(Color.parseColor("#75cbef"));
				} else {
					passHint.setBackgroundColor(Color.parseColor("#d4d4d4"));
				}
			}
		});

		repassEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					repassHint.setBackgroundColor(Color.parseColor("#75cbef"));
				} else {
					repassHint.setBackgroundColor(Color.parseColor("#d4d4d4"));
				}
			}
		});
	}

	// /////////////////////////////////////////////
	// 点击事件
	// /////////////////////////////////////////////
	public void clickButton(View v) {
		// Routes taps by view id. Ids other than the back and confirm buttons fall through to
		// `default` and do nothing.
		switch (v.getId()) {

		case R.id.img_book_back:
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					R.anim.base_slide_right_out);
			break;
		case R.id.tv_userdetail_ok:
			// The checks run in order: empty fields, then mismatched passwords, then `nameExists`.
			// `nameExists` starts as false, so if no check has answered yet, or the check failed,
			// registration still goes ahead.
			if (TextUtils.isEmpty(nameEdit.getText().toString())
					|| TextUtils.isEmpty(passEdit.getText().toString())
					|| TextUtils.isEmpty(repassEdit.getText().toString())) {
				NewsPaperActivity.showToast(context, "请确认信息填写完全！");
			} else {
				if (passEdit.getText().toString()
						.equals(repassEdit.getText().toString())) {
					if (nameExists) {
						NewsPaperActivity.showToast(context, "用户名已经存在！");
					} else {
						// /////////////////////////////////////////////////////////////////
						// 注册帐号
						// /////////////////////////////////////////////////////////////////
						HttpUtils httpClient = new HttpUtils();
						RequestParams params = new RequestParams();
						params.addBodyParameter("loginName", nameEdit.getText().toString());
						params.addBodyParameter("password", passEdit.getText().toString());
						// Along with the entered credentials, the request sends the `userId` that
						// is held statically by `Ac_class_main`.
						params.addBodyParameter("user_id", Ac_class_main.userId);
						httpClient
								.send(HttpRequest.HttpMethod.POST,
										"https://client.example/User/Reg",
										params, new RequestCallBack<String>() {

											@Override
											public void onFailure(HttpException e,
													String msg) {
												NewsPaperActivity.showToast(
														context, "请检查您的网络连接");
											}

											@Override
											public void onSuccess(ResponseInfo<String> response) {

												String result = "";
												String json = response.result;

												// An empty body skips parsing entirely, so the user
												// sees no message at all.
												if (!TextUtils.isEmpty(json)) {

													try {
														JSONObject jsonObject = new JSONObject(
																json);
														// `getString` throws `JSONException` when the
														// `result` key is missing. The catch below only
														// prints the trace and shows no toast.
														result = jsonObject
																.getString("result");

														// 返回成功
														if (result
																.equals("success")) {
															NewsPaperActivity
																	.showToast(
																			context,
																			"注册成功！");
															// 注册成功！
															XueTang_Me_User mUser = new XueTang_Me_User();

															// Fills `mUser` from the local row whose `user_id`
															// equals `Ac_class_main.userId`. If there is no such
															// row, `moveToNext` returns false and `mUser` keeps
															// its defaults.
															Cursor cursor_u = database
																	.rawQuery(
																			"select * from tb_user where user_id=?",
																			new String[] { Ac_class_main.userId });
															if (cursor_u
																	.moveToNext()) {
																mUser.setUser_nickname(cursor_u.getString(cursor_u.getColumnIndex("user_nickname")));
																mUser.setIcon_head_server(cursor_u.getString(cursor_u.getColumnIndex("icon_head_server")));
																mUser.setIcon_head_local(cursor_u.getString(cursor_u.getColumnIndex("icon_head_local")));
																// The `islogin` column is read as an int and stored
																// as text, so 1 becomes "1".
																int mlogin = cursor_u.getInt(cursor_u.getColumnIndex("islogin"));
																mUser.setIslogin(String.valueOf(mlogin));
																mUser.setMoods(cursor_u.getString(cursor_u.getColumnIndex("moods")));
																mUser.setAttention(cursor_u.getString(cursor_u.getColumnIndex("attention")));
																mUser.setMessage(cursor_u.getString(cursor_u.getColumnIndex("message")));
															}

															NewsPaperActivity
																	.showToast(
																			context,
																			"退出成功");
															// The screen closes only on the "success" branch. On
															// the other replies the user stays on the form to
															// retry.
															finish();
														}

														// 返回失败
														else if (result
																.equals("failure")) {
															NewsPaperActivity
																	.showToast(
																			context,
																			"注册失败，请重新尝试");
														}

														// 返回没有信息
														else if (result
																.equals("noInfo")) {
															NewsPaperActivity
																	.showToast(
																			context,
																			"注册失败，请重新尝试");
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}
											}
										});
					}
				} else {
					NewsPaperActivity.showToast(context, "两次输入的密码不一致！");
				}
			}
			break;
		default:
			break;
		}
	}

	// ////////////////////////////////////////////////////////////
	// 检查用户名是否重复
	// ////////////////////////////////////////////////////////////
	private void checkUserName() {
		// An empty name is rejected here with a toast and no request is sent, so `nameExists`
		// keeps its previous value.
		if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
			HttpUtils httpClient = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("loginName", nameEdit.getText().toString());
			httpClient.send(HttpRequest.HttpMethod.POST, "http://client.example/User/userName", params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException e, String msg) {
							NewsPaperActivity.showToast(context, "请检查您的网络连接");
						}

						@Override
						public void onSuccess(ResponseInfo<String> response) {

							String result = "";
							String json = response.result;

							try {
								// Unlike the registration callback, the body is parsed with no
								// emptiness check. A body that isn't JSON ends in the catch, and
								// the state views stay unchanged.
								JSONObject jsonObject = new JSONObject(json);
								result = jsonObject.getString("result");

								Log.i("上传返回值", result);
								// "no" marks the name as taken and sets `nameExists` to true,
								// which blocks registration. "yes" clears it. "noInfo" and unknown
								// values leave the flag as it was.
								if (result.equals("no")) {
									nameStateIcon
											.setImageResource(R.drawable.img_class_name_wrong);
									nameStateText.setText("已存在");
									nameStateLayout.setVisibility(View.VISIBLE);
									nameExists = true;
								}

								// 用户名可以使用
								else if (result.equals("yes")) {
									nameStateIcon
											.setImageResource(R.drawable.img_class_name_right);
									nameStateText.setText("");
									// The state row is shown in both the taken and free cases.
									// Only the icon and the text differ, and the text is cleared
									// when the name is free.
									nameStateLayout.setVisibility(View.VISIBLE);
									nameExists = false;
								}

								else if (result.equals("noInfo")) {
									// A "noInfo" reply only prompts for a name and does not touch
									// the state views or the flag.
									NewsPaperActivity.showToast(context,
											"请填写用户名");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} else {
			NewsPaperActivity.showToast(context, "用户名不能为空");
		}
	}
}
