/*
 * Implements UserWalletComponent by linking providers together. One XuetangApi provider, read from
 * the AppComponent, feeds three presenter factories, and their providers feed the injectors for
 * the activity and MyFragment. The Builder must receive an AppComponent before build.
 */
package com.selnovik.xuetang.userWallet;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.main.MainPresenter;
import com.selnovik.xuetang.main.MainPresenterFactory;
import com.selnovik.xuetang.main.MyFragment;
import com.selnovik.xuetang.main.MyFragmentMembersInjector;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserWalletComponentImpl implements UserWalletComponent {
  private Provider<XuetangApi> apiServiceProvider;

  private Provider<UserWalletPresenter> presenterProvider;

  private MembersInjector<UserWalletActivity> activityInjector;

  private MembersInjector<MyFragment> fragmentInjector;

  private Provider<MainPresenter> mainRepositoryProvider;

  private Provider<InviteApprenticePresenter> taskHallRepositoryProvider;

  private UserWalletComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because every presenter factory below takes it.
    this.apiServiceProvider = new ApiServiceProvider(builder.baseComponent);

    // This factory has no scope: each get creates a new UserWalletPresenter. The activity and
    // MyFragment therefore get separate instances, not a shared one.
    this.presenterProvider =
        UserWalletPresenterFactory.create(MembersInjectors.<UserWalletPresenter>noOp(), apiServiceProvider);

    this.activityInjector = UserWalletActivityMembersInjector.create(presenterProvider);

    this.mainRepositoryProvider =
            MainPresenterFactory.create(MembersInjectors.<MainPresenter>noOp(), apiServiceProvider);

    this.taskHallRepositoryProvider =
            InviteApprenticePresenterFactory.create(MembersInjectors.<InviteApprenticePresenter>noOp(), apiServiceProvider);

    // MyFragment receives three presenters, and this argument order must match
    // MyFragmentMembersInjector.create.
    this.fragmentInjector = MyFragmentMembersInjector.create(mainRepositoryProvider, presenterProvider,taskHallRepositoryProvider);
  }

  @Override
  public UserWalletActivity inject(UserWalletActivity activity) {
    activityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyFragment inject(MyFragment fragment) {
    fragmentInjector.injectMembers(fragment);
    return fragment;
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // The API is queried on every get, not cached. A null API from AppComponent throws with this
      // message.
      return Preconditions.checkNotNull(
          baseComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    public UserWalletComponent build() {
      // build fails with IllegalStateException naming AppComponent if baseComponent was never set.
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserWalletComponentImpl(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      // A null is rejected here already, so build's check only catches a missing call.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }
}
