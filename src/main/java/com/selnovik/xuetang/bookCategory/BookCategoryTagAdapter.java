/*
 * Lists category tags, showing each tag's name. The tag whose id equals the selectedId given at
 * construction is marked with a check image.
 */
package com.selnovik.xuetang.bookCategory;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookShelf.BookCategoryTag;

import java.util.List;

public class BookCategoryTagAdapter extends BaseQuickAdapter<BookCategoryTag, BaseViewHolder> {

  private String selectedId;
  public BookCategoryTagAdapter(@Nullable List<BookCategoryTag> data, String selectedId) {
    super(R.layout.item_book_category_list_tag, data);
    this.selectedId = selectedId;
  }

  @Override protected void convert(BaseViewHolder helper, BookCategoryTag item) {
    bindTag(helper, item);
  }

  protected void bindTag(BaseViewHolder holder,final BookCategoryTag item) {

    ImageView isChecked = (ImageView) holder.getView(R.id.isChecked);
    holder.setText(R.id.tag, item.getName());
    // selectedId must be non-null because equals is called on it; a null tag id simply compares
    // unequal.
    if (selectedId.equals(item.getId())) {
      isChecked.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the space of the check image, so the rows stay aligned.
      isChecked.setVisibility(View.INVISIBLE);
    }
  }
}
