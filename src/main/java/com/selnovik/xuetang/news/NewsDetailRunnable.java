/*
 * Runnable that calls NewsDetailActivity.positionGuideDialog when run, so that call can be handed
 * to anything that accepts a Runnable.
 */
package com.selnovik.xuetang.news;

final class NewsDetailRunnable implements Runnable {
  private final NewsDetailActivity activity;

  private NewsDetailRunnable(NewsDetailActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(NewsDetailActivity activity) {
    return new NewsDetailRunnable(activity);
  }

  @Override
  public void run() {
    this.activity.positionGuideDialog();
  }
}
