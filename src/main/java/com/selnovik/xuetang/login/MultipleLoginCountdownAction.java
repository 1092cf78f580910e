package com.selnovik.xuetang.login;

import rx.b.b;

/**
 * Keeps a reference to its activity for as long as the action is held, so there is one instance
 * per activity.
 */
final class MultipleLoginCountdownAction implements b {
	private final MultipleLoginActivity activity;

	private MultipleLoginCountdownAction(MultipleLoginActivity multipleLoginActivity) {
		this.activity = multipleLoginActivity;
	}

	public static b create(MultipleLoginActivity activity) {
		return new MultipleLoginCountdownAction(activity);
	}

	@Override
	public void call(Object o) {
		// Any value that is not a Long throws ClassCastException.
		activity.showCountdown((Long) o);
	}
}
