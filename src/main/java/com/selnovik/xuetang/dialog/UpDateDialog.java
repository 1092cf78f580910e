/*
 * Builds a centered dialog from the update layout with the dialog_no_phone theme. Both the cancel
 * view and the download view send their clicks to the single UpdateDialogClick callback, so the
 * caller tells them apart by the clicked view's id.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.selnovik.xuetang.R;

/**
 * The "new version" prompt of the legacy splash and about screens: cancel or download.
 */
public class UpDateDialog extends Dialog {

	public UpDateDialog(Context context, int theme) {
		super(context, theme);
	}

	public static UpDateDialog creatDialog(Context context, final UpdateDialogClick click) {
		UpDateDialog dialog = new UpDateDialog(context, R.style.dialog_no_phone);
		dialog.setContentView(R.layout.dialog_update_app);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// One listener is shared by both buttons. The dialog itself neither dismisses nor acts on
		// a click; the callback must do that.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click.onclick(v);
			}
		};
		dialog.findViewById(R.id.tv_download_cancel).setOnClickListener(listener);
		dialog.findViewById(R.id.tv_download_ok).setOnClickListener(listener);
		return dialog;
	}

	public interface UpdateDialogClick {
		void onclick(View v);
	}
}
