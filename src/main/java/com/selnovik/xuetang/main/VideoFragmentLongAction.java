/*
 * RxJava callback that expects a Long item and passes it to removeHeader on the captured
 * VideoFragment; any other item type fails the cast.
 */
package com.selnovik.xuetang.main;

import rx.functions.Action1;

final class VideoFragmentLongAction implements Action1 {
  private final VideoFragment fragment;

  private VideoFragmentLongAction(VideoFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VideoFragment fragment) {
    return new VideoFragmentLongAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.removeHeader((java.lang.Long) value);
  }
}
