/*
 * Shows a list of plain strings, binding each one to the tag text view of item_book_category_top.
 */
package com.selnovik.xuetang.bookCategory;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class BookCategoryTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  private int position;
  public BookCategoryTopAdapter(@Nullable List<String> data, int position) {
    super(R.layout.item_book_category_top, data);
    this.position = position;
  }

  @Override protected void convert(BaseViewHolder helper, String item) {
    bindTag(helper, item);
  }

  /**
   * convert forwards here, so a subclass can override bindTag to change how each string is shown.
   */
  protected void bindTag(BaseViewHolder holder,final String item) {
    holder.setText(R.id.tag, item);
  }
}
