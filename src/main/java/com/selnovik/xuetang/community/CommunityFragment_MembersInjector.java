/*
 * Sets CommunityFragment's presenter field from a provider. injectMembers throws
 * NullPointerException for a null fragment and calls provider.get() again each time it runs.
 */
package com.selnovik.xuetang.community;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  private final Provider<CommunityPresenter> provider;

  public CommunityFragment_MembersInjector(Provider<CommunityPresenter> provider) {
    // The assert only runs with assertions enabled; otherwise a null provider fails later, when
    // injectMembers calls get.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CommunityFragment> create(Provider<CommunityPresenter> provider) {
    return new CommunityFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
