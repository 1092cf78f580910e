/*
 * Reacts to the outcome of a post report. Messages 0 and 1 both close RechargeScript.postReport if
 * it is showing, and message 1 also shows a phone-verification dialog whose verify button opens
 * SimulationActivity from RechargeScript.context.
 */
package com.selnovik.xuetang.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dialog.Dialog_Posted_No_Phone;
import com.selnovik.xuetang.forum.sms.SimulationActivity;

class ReportHandler extends Handler {
	@Override
	public void handleMessage( Message msg ) {
		super.handleMessage( msg );
		switch( msg.what ) {
			case 0:
				// Dismissing runs only while the dialog is showing, but postReport itself is
				// dereferenced, so it must already be set.
				if( RechargeScript.postReport.isShowing() ) {
					RechargeScript.postReport.dismiss();
					RechargeScript.postReport.cancel();
				}
				break;
			case 1:
				if( RechargeScript.postReport.isShowing() ) {
					RechargeScript.postReport.dismiss();
					RechargeScript.postReport.cancel();
				}
				// The dialog is stored in the static field before show, because its click listener
				// reads that field at click time to close itself.
				RechargeScript.dialog = Dialog_Posted_No_Phone.createDialog(
						RechargeScript.context, new Dialog_Posted_No_Phone.LeaveMeetingDialogListener() {
							@Override
							public void onClick( View v ) {
								switch( v.getId() ) {
									case R.id.tv_dialog_no_phone_cancel:
										RechargeScript.dialog.dismiss();
										RechargeScript.dialog.cancel();
										break;
									case R.id.tv_goto_verify:
										Intent intent = new Intent(
												RechargeScript.context,
												SimulationActivity.class );
										RechargeScript.context
												.startActivity( intent );
										RechargeScript.dialog.dismiss();
										RechargeScript.dialog.cancel();
										break;
									default:
										break;
								}
							}
						} );
				RechargeScript.dialog.show();
				break;
			default:
				break;
		}
	}
}
