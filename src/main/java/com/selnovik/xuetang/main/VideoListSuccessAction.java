/*
 * RxJava success callback that casts each item to a raw List and hands it to showVideos on the
 * captured VideoListPresenter, which passes it to view.showNews.
 */
package com.selnovik.xuetang.main;

import java.util.List;

import rx.functions.Action1;

final class VideoListSuccessAction implements Action1 {
  private final VideoListPresenter presenter;

  private VideoListSuccessAction(VideoListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(VideoListPresenter presenter) {
    return new VideoListSuccessAction(presenter);
  }

  @Override
  public void call(Object videos) {
    presenter.showVideos((List) videos);
  }
}
