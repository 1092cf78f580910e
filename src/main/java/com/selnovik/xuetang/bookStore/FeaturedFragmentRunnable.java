/*
 * Runnable that calls hideNoWifi on the FeaturedFragment it was created for, so that call can be
 * handed around as a task.
 */
package com.selnovik.xuetang.bookStore;

final class FeaturedFragmentRunnable implements Runnable {
  private final FeaturedFragment fragment;

  private FeaturedFragmentRunnable(FeaturedFragment fragment) {

    this.fragment = fragment;
  }

  public static Runnable create(FeaturedFragment fragment) {
    return new FeaturedFragmentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.hideNoWifi();
  }
}
