/*
 * Sets MultipleLoginActivity.loginPresenter from a VerificationLoginPresenter provider.
 * ActivityLoginComponentImpl builds this through create and calls injectMembers for each activity
 * passed to injectMultipleLoginActivity.
 */
package com.selnovik.xuetang.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MultipleLoginActivity_MembersInjector implements MembersInjector<MultipleLoginActivity> {
	private static final boolean assertionsDisabled;
	private final Provider<VerificationLoginPresenter> provider;

	static {
		assertionsDisabled = true;
	}

	public MultipleLoginActivity_MembersInjector(
			final Provider<VerificationLoginPresenter> provider) {
		if (!assertionsDisabled && provider == null) {
			throw new AssertionError();
		}
		this.provider = provider;
	}

	public static MembersInjector<MultipleLoginActivity> create(
			final Provider<VerificationLoginPresenter> provider) {
		return new MultipleLoginActivity_MembersInjector(provider);
	}

	@Override
	public void injectMembers(final MultipleLoginActivity instance) {
		// A null activity fails with NullPointerException before the provider is touched, so no
		// presenter is built for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider is asked anew on each call; with the factory the component supplies, each
		// activity gets its own presenter.
		instance.loginPresenter = provider.get();
	}
}
