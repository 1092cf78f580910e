/*
 * Builds a new RouseApprenticePresenter on each get by constructing it with an API service from
 * the provider and then running the members injector on it; create is a static shortcut to the
 * constructor.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouseApprenticePresenterFactory
    implements Factory<RouseApprenticePresenter> {
  private final MembersInjector<RouseApprenticePresenter> membersInjector;
  private final Provider<XuetangApi> apiServiceProvider;

  public RouseApprenticePresenterFactory(
      MembersInjector<RouseApprenticePresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RouseApprenticePresenter get() {
    // Construction comes first, so injected fields are set on an already complete presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new RouseApprenticePresenter(apiServiceProvider.get()));
  }

  public static Factory<RouseApprenticePresenter> create(
      MembersInjector<RouseApprenticePresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new RouseApprenticePresenterFactory(membersInjector, apiServiceProvider);
  }
}
