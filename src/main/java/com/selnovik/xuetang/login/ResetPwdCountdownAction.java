/*
 * Bridges an RxJava Action1 to ResetPwdActivity.updateCountdown, casting each item to Long;
 * anything else fails with ClassCastException inside call.
 */
package com.selnovik.xuetang.login;

import rx.functions.Action1;

final class ResetPwdCountdownAction implements Action1 {
	private final ResetPwdActivity activity;

	private ResetPwdCountdownAction(ResetPwdActivity activity) {
		this.activity = activity;
	}

	public static Action1 create(ResetPwdActivity activity) {
		return new ResetPwdCountdownAction(activity);
	}

	@Override
	public void call(Object o) {
		activity.updateCountdown((Long) o);
	}
}
