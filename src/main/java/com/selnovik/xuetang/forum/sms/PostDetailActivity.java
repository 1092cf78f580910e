/*
 * Registration screen that takes a login name and a password entered twice, checks the name with
 * the server, then posts the new account to the server. Leaving the name field triggers
 * getUserNameOk, whose asynchronous reply sets isUserExeits. clickButton later reads that flag,
 * together with the field contents, before it sends the registration. On success, the local
 * tb_user row for Ac_class_main.user_id is loaded through the shared db handle opened in onCreate
 * and passed to Fragment_Me_Main when that screen is marked as started.
 */
package com.selnovik.xuetang.forum.sms;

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

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.bean.XueTang_Me_User;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.fragment.Fragment_Me_Main;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailActivity extends SwipeBackActivity {


	private EditText edt_study_name;
	private EditText edt_study_pass;
	private EditText edt_study_repass;
  	/**
  	 * Writable database opened in onCreate and kept in a static field; the registration callback
  	 * queries it, so onCreate must have run first.
  	 */
  	public static SQLiteDatabase db;
	private TextView tv_study_name_bottom;
	private TextView tv_study_pass_bottom;
	private TextView tv_study_repass_bottom;
	private BookShelfDBHelper helper;
	/**
	 * Result of the last name-check reply: true only after the server answered "no". It starts
	 * false, so a submit before any reply, or after a failed or unparsed check, is not blocked by
	 * it, and it can lag behind text typed since that check.
	 */
	private boolean isUserExeits;
	private ImageView img_state_name;
	private TextView tv_state_name;
	private LinearLayout img_class_name_state;
	private Context context;
	private LinearLayout activity_post_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		context = this;
		helper = new BookShelfDBHelper(context);
		db = helper.getWritableDatabase();
		initview();
	}
	/**主界面加载*/
	private void initview() {
		activity_post_detail = (LinearLayout) findViewById(R.id.activity_post_detail);
		//隐藏输入法
		activity_post_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),0);
			}
		});
		//初始化控件
		edt_study_name = (EditText) findViewById(R.id.edt_study_name);
		edt_study_pass = (EditText) findViewById(R.id.edt_study_pass);
		edt_study_repass = (EditText) findViewById(R.id.edt_study_repass);
		tv_study_name_bottom = (TextView) findViewById(R.id.tv_study_name_bottom);
		tv_study_pass_bottom = (TextView) findViewById(R.id.tv_study_pass_bottom);
		tv_study_repass_bottom = (TextView) findViewById(R.id.tv_study_repass_bottom);
		img_class_name_state = (LinearLayout) findViewById(R.id.img_class_name_state);
		img_state_name = (ImageView) findViewById(R.id.img_state_name);
		tv_state_name = (TextView) findViewById(R.id.tv_state_name);

		//设置输入框获得焦点时的状态
		edt_study_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					tv_study_name_bottom.setBackgroundColor(Color.parseColor("#75cbef"));
				}else {
					tv_study_name_bottom.setBackgroundColor(Color.parseColor("#d4d4d4"));
					getUserNameOk();

				}
			}
		});
		edt_study_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					tv_study_pass_bottom.setBackgroundColor(Color.parseColor("#75cbef"));
				}else {
					tv_study_pass_bottom.setBackgroundColor(Color.parseColor("#d4d4d4"));
				}
			}
		});
		edt_study_repass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					tv_study_repass_bottom.setBackgroundColor(Color.parseColor("#75cbef"));
				}else {
					tv_study_repass_bottom.setBackgroundColor(Color.parseColor("#d4d4d4"));
				}
			}
		});

	}
	/**
		 * 按钮点击事件
		 * @param view
		 */
	    public void clickButton(View view) {
			// Dispatches on the id of the clicked view: the back control finishes with a slide
			// animation, and the confirm control runs the registration checks.
			switch (view.getId()) {
				case R.id.img_book_back:
					finish();
					overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
					break;
				case R.id.tv_userdetail_ok:
					// Checks run in order: all three fields non-empty, the two passwords equal,
					// then the name not reported as taken. The first failing check shows its own
					// toast and nothing is sent.
					if (!TextUtils.isEmpty(edt_study_name.getText().toString())
							&&!TextUtils.isEmpty(edt_study_pass.getText().toString())
							&&!TextUtils.isEmpty(edt_study_repass.getText().toString())){
						if (edt_study_pass.getText().toString().equals(edt_study_repass.getText().toString())){
							if (!isUserExeits){
								HttpUtils httpUtils = new HttpUtils();
								RequestParams params = new RequestParams();
								params.addBodyParameter("loginName", edt_study_name.getText().toString());
								params.addBodyParameter("password", edt_study_pass.getText().toString());
								// The current user's id from Ac_class_main is sent with the new
								// credentials and is also the key for the local lookup after
								// success.
								params.addBodyParameter("user_id", Ac_class_main.user_id);
								httpUtils.send(HttpRequest.HttpMethod.POST, "https://client.example/User/Reg", params, new RequestCallBack<String>() {
									@Override
									public void onFailure(HttpException error, String msg) {
										NewsPaperActivity.MyToast(context,"请检查您的网络连接");
									}

									@Override
									public void onSuccess(ResponseInfo<String> response) {
										String result = response.result;
										// An empty body is ignored silently; a body that is not
										// JSON or lacks "result" ends in the printed JSONException
										// with no toast.
										if (!TextUtils.isEmpty(result)) {
											try {
												JSONObject job=new JSONObject(result);
												String resultyes = job.getString("result");
												if (resultyes.equals("success")) {
													NewsPaperActivity.MyToast(context,"注册成功！");
													XueTang_Me_User me_User = new XueTang_Me_User();
													//获取本地用户信息并设置
													Cursor cursor = db.rawQuery("select * from tb_user where user_id=?", new String[]{Ac_class_main.user_id});
													if (cursor.moveToNext()) {
														me_User.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
														me_User.setIcon_head_server(cursor.getString(cursor.getColumnIndex("icon_head_server")));
														me_User.setIcon_head_local(cursor.getString(cursor.getColumnIndex("icon_head_local")));
														me_User.setIslogin(String.valueOf(cursor.getInt(cursor.getColumnIndex("islogin"))));
														me_User.setMoods(cursor.getString(cursor.getColumnIndex("moods")));
														me_User.setAttention(cursor.getString(cursor.getColumnIndex("attention")));
														me_User.setMessage(cursor.getString(cursor.getColumnIndex("message")));
													}
													NewsPaperActivity.MyToast(context, "退出成功");
													// The header in Fragment_Me_Main is refreshed only
													// when its static isFragmentStart flag equals "2".
													if (Fragment_Me_Main.isFragmentStart.equals("2")){
														Fragment_Me_Main.changedHead(me_User);
													}
													finish();
												} else if (resultyes.equals("failure")) {
													NewsPaperActivity.MyToast(context,"注册失败，请重新尝试");
												} else if (resultyes.equals("noInfo")) {
													NewsPaperActivity.MyToast(context,"注册失败，请重新尝试");
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									}
								});
							}else {
								NewsPaperActivity.MyToast(context,"用户名已经存在！");
							}

						}else {
							NewsPaperActivity.MyToast(context,"两次输入的密码不一致！");
						}
					}else {
						NewsPaperActivity.MyToast(context,"请确认信息填写完全！");
					}
					break;
			}
		}
		/**
		 * 判断一下这个用户名是否存在！
		 */
		private void getUserNameOk() {
			// An empty name shows a toast instead of sending a request, leaving isUserExeits at
			// its previous value.
			if (!TextUtils.isEmpty(edt_study_name.getText().toString())){
				HttpUtils httpUtils = new HttpUtils();
				RequestParams params = new RequestParams();
				params.addBodyParameter("loginName", edt_study_name.getText().toString());
				httpUtils.send(HttpRequest.HttpMethod.POST, "https://client.example/User/userName", params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						NewsPaperActivity.MyToast(context,"请检查您的网络连接");
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String result = response.result;
						try {
							JSONObject job =  new JSONObject(result);
							String resultstr = job.getString("result");
							Log.i("上传返回值",resultstr);
							// A "no" reply marks the name as taken and blocks submission. "yes"
							// shows the success icon with empty text and clears the flag. "noInfo"
							// only shows a toast and leaves the flag as it was.
							if (resultstr.equals("no")){//  用户名存在，注册失败
								img_state_name.setImageResource(R.drawable.img_class_name_wrong);
								tv_state_name.setText("已存在");
								img_class_name_state.setVisibility(View.VISIBLE);
								isUserExeits = true;
							}else if (resultstr.equals("yes")){
								img_state_name.setImageResource(R.drawable.img_class_name_right);
								tv_state_name.setText("");
								img_class_name_state.setVisibility(View.VISIBLE);
								isUserExeits = false;
							}else if ("noInfo".equals(resultstr)){
								NewsPaperActivity.MyToast(context,"请填写用户名");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}else {
				NewsPaperActivity.MyToast(context,"用户名不能为空");
			}

		}
}
