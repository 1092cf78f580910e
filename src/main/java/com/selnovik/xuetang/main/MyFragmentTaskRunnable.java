/*
 * Runnable that calls MyFragment.refreshAfterAchieve on the fragment passed to create each time it
 * runs; it carries no other data.
 */
package com.selnovik.xuetang.main;

final class MyFragmentTaskRunnable implements Runnable {
  private final MyFragment fragment;

  private MyFragmentTaskRunnable(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyFragment fragment) {
    return new MyFragmentTaskRunnable(fragment);
  }

  @Override public void run() {
    fragment.refreshAfterAchieve();
  }
}
