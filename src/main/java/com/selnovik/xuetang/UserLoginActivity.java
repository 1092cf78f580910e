/*
 * Logs a user in with the name and password fields, stores the returned profile and refreshes the
 * screens that show it. clickButton handles the three buttons. On login it posts both fields to
 * the login endpoint, and on "success" a worker thread copies userInfo into a XueTang_Me_User,
 * caches the avatar under Config.PATH_HEAD, writes it into tb_user and posts message 1. The
 * handler built in clickButton then saves user_id in the "aiyou" preferences, updates
 * Ac_class_main.user_id and the head views, and finishes the activity.
 */
package com.selnovik.xuetang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnovik.xuetang.bean.XueTang_Me_User;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.forum.sms.SimulationActivity;
import com.selnovik.xuetang.fragment.Fragment_Me_Main;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends SwipeBackActivity {
	
	EditText ed_username_login,ed_password_login;
	private Context context;
	private BookShelfDBHelper helper;
	/**
	 * Static, so each new login screen reassigns it with the database opened in initView.
	 */
	public static SQLiteDatabase db;
	/**
	 * Filled by the worker thread and read later by the main-thread handler once message 1
	 * arrives.
	 */
	XueTang_Me_User xueTang_Me_User;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		findViewById(R.id.tv_cancel_login).setOnClickListener(this::clickButton);
		findViewById(R.id.tv_want_register).setOnClickListener(this::clickButton);
		findViewById(R.id.tv_login_click).setOnClickListener(this::clickButton);
		context = this;
		initView();
	}
	private void initView() {
		ed_username_login = (EditText) findViewById(R.id.ed_username_login);
		ed_password_login = (EditText) findViewById(R.id.ed_password_login);
		helper = new BookShelfDBHelper(context);
		db = helper.getWritableDatabase(); 
	}
	public void clickButton(View v){
		switch (v.getId()) {
		case R.id.tv_login_click:
			// Login is refused if either field is empty; no request is sent.
			if (TextUtils.isEmpty(ed_password_login.getText().toString())||TextUtils.isEmpty(ed_username_login.getText().toString())) {
				NewsPaperActivity.MyToast(context, "请输入用户名或者密码");
			}else{
				// Created on the main thread, so the preference writes and view updates for
				// message 1 run there. Message 2, sent on a wrong name or password, has no case,
				// so only the toast is shown.
				final Handler handler = new Handler(){
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("aiyou", Context.MODE_PRIVATE).edit();
							editor.putString("user_id", xueTang_Me_User.getUser_id());
							editor.commit();
							// Reads back the value just committed, so Ac_class_main.user_id
							// matches what is stored.
							Ac_class_main.user_id = context.getApplicationContext().getSharedPreferences("aiyou", Context.MODE_PRIVATE).getString("user_id", "");
							NewsPaperActivity.MyToast(context, "登陆成功");
							//跳转到head页面改变
							if (Fragment_Me_Main.isFragmentStart.equals("2")) {
								Fragment_Me_Main.changedHead(xueTang_Me_User);//重复代码根据标识来
							}
							Ac_class_main.getSlidingHead();
							finish();
						
							break;
						}
					}
				};
				
				HttpUtils httpUtils = new HttpUtils();
				RequestParams params = new RequestParams();
				params.addBodyParameter("loginName", ed_username_login.getText().toString());
				params.addBodyParameter("password", ed_password_login.getText().toString());
				//发送请求
				httpUtils.send(HttpRequest.HttpMethod.POST, "https://client.example/User/Login", params , new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						NewsPaperActivity.MyToast(context,"请检查您的网络连接");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;
						try {
							JSONObject json = new JSONObject(result);
							String resultValue = json.getString("result");
							if(resultValue.equals("failure")){
								NewsPaperActivity.MyToast(context, "用户名或密码错误，请重新尝试");
								handler.sendEmptyMessage(2);
							}else if(resultValue.equals("noInfo")){
								NewsPaperActivity.MyToast(context, "用户名或密码错误，请重新尝试");
								handler.sendEmptyMessage(2);
							}else if (resultValue.equals("success")) {
								final JSONObject userJson = json.getJSONObject("userInfo");
								xueTang_Me_User = new XueTang_Me_User();
								// Runs on a worker thread because the avatar download is network
								// I/O.
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											xueTang_Me_User.setUser_id(userJson.getString("id"));
											xueTang_Me_User.setUser_nickname(userJson.getString("nickname"));
											xueTang_Me_User.setSignature(userJson.getString("mark"));											
											xueTang_Me_User.setIcon_head_server(userJson.getString("cover"));
											xueTang_Me_User.setIslogin(userJson.getString("is_verify"));
											
											// The server's "no avatar" value is the literal text
											// "null"; the local path is then left empty.
											if (!"null".equals(xueTang_Me_User.getIcon_head_server())) {
												Bitmap bitmap = Util.getUrlBitmap(xueTang_Me_User.getIcon_head_server());
												Util.saveBitmap(bitmap, Config.PATH_HEAD + "big_head" + ".jpg");
												xueTang_Me_User.setIcon_head_local(Config.PATH_HEAD + "big_head" + ".jpg");
											}else{
												xueTang_Me_User.setIcon_head_local("");
											}
											// The statement has no WHERE clause, so every row of
											// tb_user receives these values.
											Cursor cursor = db.rawQuery("update tb_user set user_id=?,user_nickname=?,icon_head_server=?,icon_head_local=?,islogin=?,signature=?",
													new String[]{
													xueTang_Me_User.getUser_id(),
													xueTang_Me_User.getUser_nickname(),
													xueTang_Me_User.getIcon_head_server(),
													xueTang_Me_User.getIcon_head_local(),
													xueTang_Me_User.getIslogin(),
													xueTang_Me_User.getSignature()});
											// rawQuery only prepares the statement; stepping the
											// cursor is what executes the update.
											cursor.moveToNext();
											cursor.close();
											
											handler.sendEmptyMessage(1);
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								}).start();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				});
			}
			break;
		case R.id.tv_want_register:
			Intent intent = new Intent(this,SimulationActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_cancel_login://取消登陆
			finish();
			break;
		}
	}
	
	
}
