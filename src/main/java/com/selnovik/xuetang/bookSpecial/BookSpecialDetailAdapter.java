/*
 * Fills each book row of a special's list through BaseQuickAdapter, using the
 * item_book_sepeciall_detail layout. convert hands every item to bindItem. bindItem loads the
 * cover with Glide, writes the name, author, category and formatted description into the row, and
 * makes a tap open the book's detail page by its id.
 */
package com.selnovik.xuetang.bookSpecial;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.view.CoverTransformation;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

public class BookSpecialDetailAdapter extends BaseQuickAdapter<BookSpecialDetail, BaseViewHolder> {

    public BookSpecialDetailAdapter(@Nullable List<BookSpecialDetail> data) {
        super(R.layout.item_book_sepeciall_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSpecialDetail item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final BookSpecialDetail details) {
        // The cover is center-cropped and then passed through CoverTransformation, with a
        // placeholder while it loads and disk caching of both source and result. Using the
        // application context means the load is not tied to an activity's lifecycle.
        Glide.with(mContext.getApplicationContext())
                .load(details.getImage())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new CoverTransformation(mContext))
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((ImageView) holder.getView(R.id.bookImage)));
        holder.setText(R.id.bookName, details.getName())
                .setText(R.id.author, details.getAuthor())
                .setText(R.id.category, details.getCategory())
                .setText(R.id.des, StringUtils2.getInstance().formatText(details.getDes()));
        // The listener is set again on every bind because recycled rows are reused for other
        // items. The captured details is the item the row shows now.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.start(mContext, details.getBookId());
            }
        });
    }
}
