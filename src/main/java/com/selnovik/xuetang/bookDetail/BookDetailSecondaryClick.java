/*
 * Click listener that forwards every click, with the clicked view, to the activity's
 * onSecondaryViewClick; it keeps the activity reference for its whole lifetime.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class BookDetailSecondaryClick implements View.OnClickListener {
  private final BookDetailActivity activity;

  private BookDetailSecondaryClick(BookDetailActivity activity) {  
    this.activity = activity;
  }

  @Override 
  public void onClick(View view) {
    activity.onSecondaryViewClick(view);
  }

  public static View.OnClickListener create(BookDetailActivity activity) {  
    return new BookDetailSecondaryClick(activity);
  }
}
