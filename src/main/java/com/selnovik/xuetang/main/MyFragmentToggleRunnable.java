/*
 * Runnable that passes the boolean fixed at creation to MyFragment.setGifVisible each time it
 * runs, so one instance always applies the same value.
 */
package com.selnovik.xuetang.main;

final class MyFragmentToggleRunnable implements Runnable {
  private final MyFragment fragment;

  private final boolean flag;

  private MyFragmentToggleRunnable(MyFragment fragment, boolean flag) {
    this.fragment = fragment;
    this.flag = flag;
  }

  public static Runnable create(MyFragment fragment, boolean flag) {
    return new MyFragmentToggleRunnable(fragment, flag);
  }

  @Override public void run() {
    fragment.setGifVisible(flag);
  }
}
