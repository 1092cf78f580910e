/*
 * Dagger factory for VideoListPresenter: each get call constructs a new presenter with the API
 * service from the provider and runs the members injector on it before returning it.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.api.XuetangApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenterFactory implements Factory<VideoListPresenter> {
  private final MembersInjector<VideoListPresenter> membersInjector;

  private final Provider<XuetangApi> apiServiceProvider;

  public VideoListPresenterFactory(
      MembersInjector<VideoListPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    // These asserts fire only when assertions are enabled; otherwise a null argument is stored and
    // fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VideoListPresenter get() {
    VideoListPresenter instance = new VideoListPresenter(apiServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoListPresenter> create(
      MembersInjector<VideoListPresenter> membersInjector,
      Provider<XuetangApi> apiServiceProvider) {
    return new VideoListPresenterFactory(membersInjector, apiServiceProvider);
  }
}
