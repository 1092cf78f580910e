/*
 * Injects the single presenter field of VideoFragment: each injectMembers call takes a
 * VideoListPresenter from the provider and assigns it to the fragment.
 */
package com.selnovik.xuetang.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragmentMembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<VideoListPresenter> videoListPresenterProvider;

  public VideoFragmentMembersInjector(Provider<VideoListPresenter> videoListPresenterProvider) {
    // Checked only when assertions are enabled.
    assert videoListPresenterProvider != null;
    this.videoListPresenterProvider = videoListPresenterProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoListPresenter> videoListPresenterProvider) {
    return new VideoFragmentMembersInjector(videoListPresenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // A null fragment fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = videoListPresenterProvider.get();
  }
}
