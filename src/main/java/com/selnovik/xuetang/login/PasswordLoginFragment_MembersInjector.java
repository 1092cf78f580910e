/*
 * Fills PasswordLoginFragment.presenter with a PasswordLoginPresenter taken from the provider
 * given to create or to the constructor, such as PasswordLoginPresenter_Factory.
 */
package com.selnovik.xuetang.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PasswordLoginFragment_MembersInjector implements MembersInjector<PasswordLoginFragment> {
	private final Provider<PasswordLoginPresenter> provider;
	private static final boolean assertionsDisabled;

	static {
		assertionsDisabled = true;
	}

	public PasswordLoginFragment_MembersInjector(
			final Provider<PasswordLoginPresenter> provider) {
		if (!assertionsDisabled && provider == null) {
			throw new AssertionError();
		}
		this.provider = provider;
	}

	public static MembersInjector<PasswordLoginFragment> create(
			final Provider<PasswordLoginPresenter> provider) {
		return new PasswordLoginFragment_MembersInjector(provider);
	}

	@Override
	public void injectMembers(final PasswordLoginFragment instance) {
		// A null fragment throws NullPointerException before the provider is asked, so no
		// presenter is built for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider is queried on each injection; with PasswordLoginPresenter_Factory that
		// means a fresh presenter each time.
		instance.presenter = provider.get();
	}
}
