/*
 * Dagger component that supplies presenters to AccountSecurityActivity and TaskHallActivity,
 * drawing XuetangApi from an AppComponent. A Builder must be given the AppComponent before build()
 * is called. The private constructor then runs initialize once to wire the providers. Each inject
 * call fills an activity's fields through the matching members injector and returns that same
 * activity.
 */
package com.selnovik.xuetang.accountSecurity;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenterFactory;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenterFactory;
import com.selnovik.xuetang.taskhall.RouseApprenticePresenter;
import com.selnovik.xuetang.taskhall.RouseApprenticePresenterFactory;
import com.selnovik.xuetang.taskhall.TaskHallActivity;
import com.selnovik.xuetang.taskhall.TaskHallActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountSecurityComponent implements AccountSecurityComponent {
  private static final boolean $assertionsOff;
  private Provider<BindThirdPlatformPresenter> bindThirdPlatformPresenterProvider;
  private MembersInjector<AccountSecurityActivity> accountSecurityMembersInjector;
  /**
   * taskHallModelProvider yields NewbiePackagePresenter instances and is passed to both members
   * injectors.
   */
  private Provider<NewbiePackagePresenter> taskHallModelProvider;

  private Provider<XuetangApi> apiServiceProvider;

  private Provider<RouseApprenticePresenter> taskHallProvider;

  private Provider<InviteApprenticePresenter> taskHallPresenterProvider;

  private MembersInjector<TaskHallActivity> taskHallMembersInjector;

  static {
    $assertionsOff = true;
  }

  /**
   * Only reachable through Builder.build(), which has already checked appComponent.
   */
  private DaggerAccountSecurityComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: apiServiceProvider is created first because every presenter factory
    // below takes it, and the two members injectors come last because they consume the presenter
    // providers.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.bindThirdPlatformPresenterProvider = BindThirdPlatformPresenterFactory.create(MembersInjectors.<BindThirdPlatformPresenter>noOp(), apiServiceProvider);
    this.taskHallModelProvider = NewbiePackagePresenterFactory.create(MembersInjectors.<NewbiePackagePresenter>noOp(), apiServiceProvider);
    this.accountSecurityMembersInjector = AccountSecurityActivity_MembersInjector.create(bindThirdPlatformPresenterProvider, taskHallModelProvider);
    this.taskHallProvider = RouseApprenticePresenterFactory.create(MembersInjectors.<RouseApprenticePresenter>noOp(), apiServiceProvider);
    this.taskHallPresenterProvider = InviteApprenticePresenterFactory.create(MembersInjectors.<InviteApprenticePresenter>noOp(), apiServiceProvider);
    // TaskHallActivity reuses bindThirdPlatformPresenterProvider and taskHallModelProvider, the
    // same provider objects built for AccountSecurityActivity.
    this.taskHallMembersInjector = TaskHallActivityMembersInjector.create(taskHallProvider, bindThirdPlatformPresenterProvider, taskHallPresenterProvider, taskHallModelProvider);
  }

  @Override
  public AccountSecurityActivity inject(AccountSecurityActivity activity) {
    accountSecurityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public TaskHallActivity inject(TaskHallActivity activity) {
    taskHallMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public AccountSecurityComponent build() {
      // build() fails fast with IllegalStateException when appComponent was never set, because
      // ApiServiceProvider depends on it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountSecurityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here by checkNotNull, at the moment it is set, rather than
      // later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent to a Provider. Each get() calls getApiService() again without caching and
   * throws NullPointerException with the given message if it returns null.
   */
  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public XuetangApi get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }


}
