/*
 * Builds a new NewbiePackagePresenter on each get by constructing it with an API service from the
 * provider and then running the members injector on it; create is a static shortcut to the
 * constructor.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewbiePackagePresenterFactory
    implements Factory<NewbiePackagePresenter> {
  private final MembersInjector<NewbiePackagePresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public NewbiePackagePresenterFactory(
      MembersInjector<NewbiePackagePresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NewbiePackagePresenter get() {
    // Construction comes first, so injected fields are set on an already complete presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new NewbiePackagePresenter(apiServiceProvider.get()));
  }

  public static Factory<NewbiePackagePresenter> create(
      MembersInjector<NewbiePackagePresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new NewbiePackagePresenterFactory(membersInjector, apiServiceProvider);
  }
}
