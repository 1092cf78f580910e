/*
 * Wires the login fragments to their dependencies. A builder takes the app-wide AppComponent, and
 * initialize chains an API provider into a presenter provider and then into one member injector
 * per fragment. Both inject methods fill the fragment's injected fields and return the same
 * fragment, so a caller can build and inject in one chain. build throws unless a non-null
 * AppComponent was set first.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginComponentImpl implements FragmentLoginComponent {
  private Provider<XuetangApi> apiComponentProvider;

  private Provider<PasswordLoginPresenter> presenterProvider;

  private MembersInjector<PasswordLoginFragment> passwordLoginInjector;

  private MembersInjector<VerificationCodeLoginFragment> verificationCodeLoginInjector;

  private LoginComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each provider is built from the one before it: the API provider
   * first, then the presenter factory, then the two injectors.
   */
  private void initialize(final Builder builder) {

    this.apiComponentProvider =
        new ApiComponentProvider(builder.baseComponent);

    // Both fragment injectors share this one presenter provider, so the verification-code fragment
    // receives a PasswordLoginPresenter just like the password fragment.
    this.presenterProvider =
        PasswordLoginPresenter_Factory.create(
            MembersInjectors.noOp(), apiComponentProvider);

    this.passwordLoginInjector =
        PasswordLoginFragment_MembersInjector.create(presenterProvider);

    this.verificationCodeLoginInjector =
        VerificationCodeLoginFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public PasswordLoginFragment injectPasswordLoginFragment(PasswordLoginFragment fragment) {
    passwordLoginInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public VerificationCodeLoginFragment injectVerificationCodeLoginFragment(VerificationCodeLoginFragment fragment) {
    verificationCodeLoginInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {
    }

    public FragmentLoginComponent build() {
      // Fails at build time when baseComponent was never set, instead of later during injection.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoginComponentImpl(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiComponentProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiComponentProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }

  }
}
