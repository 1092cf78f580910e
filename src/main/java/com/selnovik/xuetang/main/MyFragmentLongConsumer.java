/*
 * Rx Action1 that casts each emitted value to Long and forwards it to
 * MyFragment.postRefreshAfterAchieve; a non-Long value throws ClassCastException.
 */
package com.selnovik.xuetang.main;

final class MyFragmentLongConsumer implements rx.functions.Action1 {
  private final MyFragment fragment;

  private MyFragmentLongConsumer(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(MyFragment fragment) {
    return new MyFragmentLongConsumer(fragment);
  }

  @Override public void call(Object o) {
    fragment.postRefreshAfterAchieve((Long) o);
  }
}
