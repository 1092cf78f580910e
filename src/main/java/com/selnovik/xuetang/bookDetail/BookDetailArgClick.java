/*
 * Click listener that remembers an activity and three ints, then hands them together with the
 * clicked view to make360Ad.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class BookDetailArgClick implements View.OnClickListener {
  private final BookDetailActivity activity;

  private final int firstArg;

  private final int secondArg;

  private final int thirdArg;

  private BookDetailArgClick(BookDetailActivity activity, int firstArg, int secondArg, int thirdArg) {  
    this.activity = activity;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override 
  public void onClick(View view) {
    // The ints are fixed when create is called, so every click on the same listener passes
    // identical values.
    activity.make360Ad(firstArg, secondArg, thirdArg, view);
  }

  public static View.OnClickListener create(BookDetailActivity activity, int firstArg, int secondArg, int thirdArg) {  
    return new BookDetailArgClick(activity, firstArg, secondArg, thirdArg);
  }
}
