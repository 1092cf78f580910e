/*
 * Builds the object graph for the login and register screens. The builder must be given an
 * AppComponent before build. initialize then wires three things in order: a provider that asks
 * that component for the API service, a presenter provider fed by it, and one members injector
 * each for the login activity, the login fragment and the register fragment. Every injector shares
 * that presenter provider. Each inject method fills the target's injected fields and hands back
 * the same instance.
 */
package com.selnovik.xuetang.loginRegist;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.login.PhoneLoginActivity;
import com.selnovik.xuetang.login.PhoneLoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginRegisterComponent implements LoginRegisterComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<LoginRegisterPresenter> presenterProvider;

  private MembersInjector<PhoneLoginActivity> loginActivityInjector;

  private MembersInjector<PhoneLoginFragment> loginFragmentInjector;

  private MembersInjector<PhoneRegisterFragment> registerFragmentInjector;

  private DaggerLoginRegisterComponent(LoginRegisterComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoginRegisterComponentBuilder builder() {
    return new LoginRegisterComponentBuilder();
  }

  private void initialize(final LoginRegisterComponentBuilder builder) {

    // The API service is asked from the base component on every get, not held here, so a null from
    // it only fails when a presenter is actually built.
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

    // The presenter has no injected fields of its own, hence the no-op members injector; its
    // constructor argument comes from apiServiceProvider.
    this.presenterProvider = PresenterProviderFactory.create(MembersInjectors.noOp(), apiServiceProvider);

    // Built after presenterProvider because each injector takes that provider as its source for
    // the injected presenter field.
    this.loginActivityInjector = PhoneLoginActivity_MembersInjector.create(presenterProvider);

    this.loginFragmentInjector = PhoneLoginFragmentMembersInjector.create(presenterProvider);

    this.registerFragmentInjector = PhoneRegisterFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment fragment) {
    loginFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public PhoneRegisterFragment injectPhoneRegisterFragment(PhoneRegisterFragment fragment) {
    registerFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // checkNotNull throws NullPointerException with this message if the base component's
      // getApiService returns null.
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class LoginRegisterComponentBuilder {
    private AppComponent baseComponent;

    private LoginRegisterComponentBuilder() {}

    /**
     * Calling build without setBaseComponent throws IllegalStateException naming AppComponent, so
     * no component exists with a null dependency.
     */
    public LoginRegisterComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginRegisterComponent(this);
    }

    public LoginRegisterComponentBuilder setBaseComponent(AppComponent baseComponent) {
      // A null argument is rejected here at once rather than surfacing later in build or get.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }
}
