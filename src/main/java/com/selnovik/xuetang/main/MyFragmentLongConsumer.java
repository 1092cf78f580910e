package com.selnovik.xuetang.main;

final class MyFragmentLongConsumer implements rx.b.b {
  private final MyFragment fragment;

  private MyFragmentLongConsumer(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.b create(MyFragment fragment) {
    return new MyFragmentLongConsumer(fragment);
  }

  @Override public void call(Object o) {
    // A non-Long item throws ClassCastException before the fragment is called.
    fragment.postRefreshAfterAchieve((Long) o);
  }
}
