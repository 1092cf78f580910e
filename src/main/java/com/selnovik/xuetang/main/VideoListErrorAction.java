/*
 * RxJava error callback that casts the object it receives to Throwable and passes it to showError
 * on the captured VideoListPresenter, which only calls view.showContent.
 */
package com.selnovik.xuetang.main;

import rx.functions.Action1;

final class VideoListErrorAction implements Action1 {
  private final VideoListPresenter presenter;

  private VideoListErrorAction(VideoListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(VideoListPresenter presenter) {
    return new VideoListErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.showError((java.lang.Throwable) error);
  }
}
