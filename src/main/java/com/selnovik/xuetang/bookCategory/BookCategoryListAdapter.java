/*
 * Binds BookCategory items to list rows. Each row shows a cover image loaded through Glide and
 * five text fields, and a tap on the row opens the book detail screen for that item's bookId.
 * convert, which BaseQuickAdapter calls for each row, only forwards to bindItem, so a subclass can
 * change the binding by overriding bindItem.
 */
package com.selnovik.xuetang.bookCategory;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.view.CoverTransformation;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

public class BookCategoryListAdapter extends BaseQuickAdapter<BookCategory, BaseViewHolder> {

  public BookCategoryListAdapter(@Nullable List<BookCategory> data) {
    super(R.layout.item_book_sepeciall_detail, data);
  }

  @Override protected void convert(BaseViewHolder helper, BookCategory item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder holder, final BookCategory item) {
    ImageView bookImage = (ImageView) holder.getView(R.id.bookImage);
    // Transformations run in array order: the image is center-cropped first and
    // CoverTransformation is applied after that. DiskCacheStrategy.ALL keeps both the source image
    // and the transformed result on disk.
    Glide.with(mContext.getApplicationContext())
        .load(item.image)
        .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new CoverTransformation(mContext)})
        .placeholder(R.drawable.img_placeholder)
        .crossFade()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(bookImage);

    holder.setText(R.id.bookName, item.name)
        .setText(R.id.author, item.author)
        .setText(R.id.category, item.category)
        .setText(R.id.bookSource, "来源" + item.platform)
        .setText(R.id.des, StringUtils2.getInstance().formatText(item.des));

    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BookDetailActivity.start(mContext, item.bookId);
      }
    });
  }
}
