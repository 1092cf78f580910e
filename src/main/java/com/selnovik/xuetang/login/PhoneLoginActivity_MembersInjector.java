/*
 * Sets PhoneLoginActivity.presenter to a LoginRegisterPresenter, from the loginRegist package,
 * taken from the provider passed to create or to the constructor.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.loginRegist.LoginRegisterPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
	private final Provider<LoginRegisterPresenter> provider;
	private static final boolean assertionsDisabled;

	static {
		assertionsDisabled = true;
	}

	public PhoneLoginActivity_MembersInjector(
			final Provider<LoginRegisterPresenter> provider) {
		if (!assertionsDisabled && provider == null) {
			throw new AssertionError();
		}
		this.provider = provider;
	}

	public static MembersInjector<PhoneLoginActivity> create(
			final Provider<LoginRegisterPresenter> provider) {
		return new PhoneLoginActivity_MembersInjector(provider);
	}

	@Override
	public void injectMembers(final PhoneLoginActivity instance) {
		// A null activity fails fast with NullPointerException, and the provider is never asked
		// for a presenter.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		// There is one provider call per injection; whether instances are shared depends on the
		// provider supplied.
		instance.presenter = provider.get();
	}

}
