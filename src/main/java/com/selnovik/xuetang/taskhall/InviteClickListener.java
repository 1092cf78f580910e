/*
 * Turns a click on a view into a call to InviteApprenticeActivity.dismissShareDialog, passing the
 * dialog captured in create together with the view that was clicked.
 */
package com.selnovik.xuetang.taskhall;

import android.view.View;

import com.selnovik.xuetang.view.dialog.WechatInviteShareDialog;

final class InviteClickListener implements View.OnClickListener {
	private final WechatInviteShareDialog presenter;

	private InviteClickListener(WechatInviteShareDialog presenter) {

		this.presenter = presenter;
	}

	public static View.OnClickListener create(WechatInviteShareDialog presenter) {
		return new InviteClickListener(presenter);
	}

	@Override
	public void onClick(View view) {
		InviteApprenticeActivity.dismissShareDialog(presenter, view);
	}
}
