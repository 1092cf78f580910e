/*
 * Adapts an RxJava Action1 to MultipleLoginActivity.showCountdown, casting each emitted item to
 * Long; a non-Long item throws ClassCastException inside call.
 */
package com.selnovik.xuetang.login;

import rx.functions.Action1;

final class MultipleLoginCountdownAction implements Action1 {
	private final MultipleLoginActivity activity;

	private MultipleLoginCountdownAction(MultipleLoginActivity multipleLoginActivity) {
		this.activity = multipleLoginActivity;
	}

	public static Action1 create(MultipleLoginActivity activity) {
		return new MultipleLoginCountdownAction(activity);
	}

	@Override
	public void call(Object o) {
		activity.showCountdown((Long) o);
	}
}
