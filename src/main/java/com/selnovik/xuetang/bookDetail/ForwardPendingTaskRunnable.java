/*
 * Calls the activity's runPendingTask when this Runnable is executed; the activity is fixed at
 * create time.
 */
package com.selnovik.xuetang.bookDetail;

final class ForwardPendingTaskRunnable implements Runnable {
  private final BookDetailActivity activity;

  private ForwardPendingTaskRunnable(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(BookDetailActivity activity) {
    return new ForwardPendingTaskRunnable(activity);
  }

  @Override
  public void run() {
    activity.runPendingTask();
  }
}
