/*
 * Dispatches messages by their what code to follow-up screens and dialogs. It reads
 * RechargeScript.context, action, floor_id and buyDialog at the moment each message is handled,
 * not at construction. The only state held per instance is the JSON object passed to the
 * constructor, which supplies collegeId or classId for message 1. Message 1 casts the context to
 * Activity to set the slide transition, so that message needs an Activity context.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dialog.Dialog_Posted_No_Phone;
import com.selnovik.xuetang.forum.ClassCreatActivity;
import com.selnovik.xuetang.forum.Publish_post_Activity;
import com.selnovik.xuetang.forum.sms.SimulationActivity;

import org.json.JSONException;
import org.json.JSONObject;

class PostHandler extends Handler {
	private final JSONObject	jsonObj;

	PostHandler( JSONObject obj ) {
		this.jsonObj = obj;
	}

	@Override
	public void handleMessage( Message msg ) {
		switch( msg.what ) {
			// Message 1 acts only for the createClass or createPost action; a null or other action
			// does nothing.
			case 1:
				if( RechargeScript.action != null ) {
					if( RechargeScript.action.equals( "createClass" ) ) {
						// If collegeId is missing, the exception is printed and a null extra is
						// still sent to ClassCreatActivity.
						String collegeId = null;
						try {
							collegeId = jsonObj.getString( "collegeId" );
						} catch( JSONException e ) {
							e.printStackTrace();
						}
						Intent intent = new Intent(
								RechargeScript.context,
								ClassCreatActivity.class );
						intent.putExtra( "collegeId ", collegeId );
						RechargeScript.context.startActivity( intent );
						( (Activity) RechargeScript.context )
								.overridePendingTransition(
										R.anim.base_slide_right_in,
										android.R.anim.slide_out_right );
					}
					else if( RechargeScript.action.equals( "createPost" ) ) {
						// If classId is missing, the exception is printed and class_id stays 0,
						// which is still passed to the post screen.
						int class_id = 0;
						try {
							class_id = jsonObj.getInt( "classId" );
						} catch( JSONException e ) {
							e.printStackTrace();
						}
						Intent intent = new Intent(
								RechargeScript.context,
								Publish_post_Activity.class );
						Bundle bundle = new Bundle();
						bundle.putInt( "class_id", class_id );
						intent.putExtras( bundle );
						RechargeScript.context.startActivity( intent );
						( (Activity) RechargeScript.context )
								.overridePendingTransition(
										R.anim.base_slide_right_in,
										android.R.anim.slide_out_right );
					}
				}
				break;
			case 2:
				Intent intent = new Intent( RechargeScript.context,
						SimulationActivity.class );
				RechargeScript.context.startActivity( intent );
				break;
			// Message 3 rebuilds the phone-verification dialog into the shared static field. Its
			// verify button posts message 2 to RechargeScript.handler before closing.
			case 3:
				RechargeScript.dialog_Posted_No_Phone = Dialog_Posted_No_Phone.createDialog(
						RechargeScript.context, new Dialog_Posted_No_Phone.LeaveMeetingDialogListener() {
							@Override
							public void onClick( View v ) {
								switch( v.getId() ) {
									case R.id.tv_dialog_no_phone_cancel:
										RechargeScript.dialog_Posted_No_Phone.dismiss();
										RechargeScript.dialog_Posted_No_Phone.cancel();
										break;
									case R.id.tv_goto_verify:
										RechargeScript.handler
												.sendEmptyMessage( 2 );
										RechargeScript.dialog_Posted_No_Phone.dismiss();
										RechargeScript.dialog_Posted_No_Phone.cancel();
										break;
									default:
										break;
								}
							}
						} );
				RechargeScript.dialog_Posted_No_Phone.show();
				break;
			case 4:
				RechargeScript.startReportPostFloor( RechargeScript.floor_id );
				break;
			// Message 5 reopens the buy dialog only when one has already been created.
			case 5:
				if( RechargeScript.buyDialog != null ) {
					RechargeScript.buyDialog.show();
				}
				break;
			default:
				break;
		}
		super.handleMessage( msg );
	}
}
