/*
 * Asks the verify endpoint about the current user and, when the reply's result is 0, shows a
 * dialog that can open SimulationActivity. State is static and shared across instances; the
 * constructor stores the context and user id. Each getHeadPhoneState call replaces handler_head
 * before sending the request, so the handler exists by the time the reply arrives.
 */
package com.selnovik.xuetang.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dialog.ChooseCamera;
import com.selnovik.xuetang.dialog.Choose_Head_Pic;
import com.selnovik.xuetang.dialog.Dialog_Posted_No_Phone;
import com.selnovik.xuetang.forum.sms.SimulationActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargScript_other {

	private static final int SELECT_PIC_KITKAT = 3;
	private static final int SELECT_PIC = 4;
	private static String user_id;
	private static Context context;
	
	private static String bigPath = null;

	public RechargScript_other(Context c) {
		user_id = Ac_class_main.user_id;
		context = c;
	} 

	private static HttpUtils httputils;
	public static Choose_Head_Pic choose_Head_Pic;
	public static ChooseCamera camera;
	public static Handler handler_head = null;
	private static String result_request = null;

	/*
	 * 获取用户手机信息
	 */
	public void getHeadPhoneState() {
		// Built on the calling thread, which therefore needs a Looper. Only codes 2 and 3 are
		// handled; any other code, including the 4 sent for result 1, falls to default and has no
		// effect.
		handler_head = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					Intent	intent = new Intent(context,SimulationActivity.class);
					context.startActivity(intent);
					break;

				case 3:
					dialog_Posted_No_Phone = Dialog_Posted_No_Phone.createDialog(
							context,
							new Dialog_Posted_No_Phone.LeaveMeetingDialogListener() {
								@Override
								public void onClick(View view) {
									switch (view.getId()) {
									case R.id.tv_dialog_no_phone_cancel:
										dialog_Posted_No_Phone.dismiss();
										dialog_Posted_No_Phone.cancel();
										break;
									// The verify button opens SimulationActivity before closing
									// the dialog; cancel only closes it.
									case R.id.tv_goto_verify:
										Intent  intent = new Intent(context,SimulationActivity.class);
										context.startActivity(intent);
										dialog_Posted_No_Phone.dismiss();
										dialog_Posted_No_Phone.cancel();
										break;
									default:
										break;
									}
								}
							});
					dialog_Posted_No_Phone.show();
					break;

				default:
					break;
				}
			}

		};

		httputils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", user_id);
		// user_id goes in the query string of a GET; a failed request is ignored.
		String url = "http://api.example/User/Verify?user_id=" + user_id;
		httputils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;// {"result":"1"}
				try {
					result_request = new JSONObject(result)
							.getString("result");
					// Result 2 reloads the user id from the aiyou preferences without showing
					// anything; 0 posts message 3 for the dialog; other values and JSON errors
					// leave the screen unchanged.
					if (result_request.equals("2")) {
						Ac_class_main.initUserID();
						user_id = context.getSharedPreferences("aiyou", 0)
								.getString("user_id", "");
					} else if (result_request.equals("1")) {
						handler_head.sendEmptyMessage(4);
					} else if (result_request.equals("0")) {
						handler_head.sendEmptyMessage(3);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/*
	 * 身份认证
	 */
	private static Dialog_Posted_No_Phone dialog_Posted_No_Phone;
	public static PopupWindow window;
	
}
