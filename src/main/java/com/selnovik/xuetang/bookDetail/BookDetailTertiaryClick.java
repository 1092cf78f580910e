/*
 * Click listener that forwards every click, with the clicked view, to the activity's
 * onTertiaryViewClick; it keeps the activity reference for its whole lifetime.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class BookDetailTertiaryClick implements View.OnClickListener {
  private final BookDetailActivity activity;

  private BookDetailTertiaryClick(BookDetailActivity activity) {  
    this.activity = activity;
  }

  @Override 
  public void onClick(View view) {
    activity.onTertiaryViewClick(view);
  }

  public static View.OnClickListener create(BookDetailActivity activity) {  
    return new BookDetailTertiaryClick(activity);
  }
}
