/*
 * Handles the xUtils response to an avatar upload. A network failure shows a fixed toast. A
 * successful body is parsed as JSON, and its "result" field picks the reaction. The "noverify"
 * branch stores its dialog in the static RechargeScript.dialog_Posted_No_Phone field, which the
 * dialog's own click listener reads back, so the field is assigned before show is called.
 */
package com.selnovik.xuetang.util;

import android.content.Context;
import android.view.View;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dialog.Dialog_Posted_No_Phone;
import com.selnovik.xuetang.fragment.Fragment_Me_Main;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends RequestCallBack< String > {
	private final Context	context;

	AvatarUploadCallback( Context context ) {
		this.context = context;
	}

	@Override
	public void onFailure( HttpException error, String message ) {
		NewsPaperActivity.MyToast( context,
				"网络连接有误，头像上传错误！" );
	}

	@Override
	public void onSuccess( ResponseInfo< String > responseInfo ) {
		String result = responseInfo.result;
		try {
			JSONObject object = new JSONObject( result );
			// The raw body variable is reused to hold the status string. A body that is not JSON,
			// or that lacks "result", ends in the JSONException catch, and nothing is shown.
			result = object.getString( "result" );
			if( result.equals( "nouser" ) ) {
				Ac_class_main.initUserID();
			}
			else if( result.equals( "noverify" ) ) {
				RechargeScript.dialog_Posted_No_Phone = Dialog_Posted_No_Phone.createDialog(
						context, new Dialog_Posted_No_Phone.LeaveMeetingDialogListener() {
							@Override
							public void onClick( View v ) {
								switch( v.getId() ) {
									case R.id.tv_dialog_no_phone_cancel:
										RechargeScript.dialog_Posted_No_Phone
												.dismiss();
										RechargeScript.dialog_Posted_No_Phone
												.cancel();
										break;
									case R.id.tv_goto_verify:
										// Message 2 is posted to the shared RechargeScript.handler
										// before the dialog closes; how that message is handled is
										// decided by that handler.
										RechargeScript.handler.sendEmptyMessage( 2 );
										RechargeScript.dialog_Posted_No_Phone
												.dismiss();
										RechargeScript.dialog_Posted_No_Phone
												.cancel();
										break;
									default:
										break;
								}
							}
						} );
				RechargeScript.dialog_Posted_No_Phone.show();
			}
			else if( result.equals( "success" ) ) {
				// On success the server's tip is shown, then Ac_class_main.getSlidingHead and
				// Fragment_Me_Main.refreshHead run in that order; any result value other than the
				// four checked does nothing.
				String tip = object.getString( "tip" );
				NewsPaperActivity.MyToast( context, tip );
				Ac_class_main.getSlidingHead();
				Fragment_Me_Main.refreshHead();
			}
			else if( result.equals( "failure" ) ) {
				String tip = object.getString( "tip" );
				NewsPaperActivity.MyToast( context, tip );
			}
		} catch( JSONException e ) {
			e.printStackTrace();
		}
	}
}
