/*
 * Binds one book of a topic detail list. The cover gets rounded corners, and the name, author,
 * category and decoded description are filled in. Tapping the row opens the book detail screen for
 * that book's id.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.book.component.activity.model.BookSpecialDetailModel;
import com.tortalor.baselayer.utils.DensityHelper;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.widget.view.RoundedCornersTransformation;

import java.util.List;

/**
 * @Desc 专题详情页数据适配器
 */
 public class BookSpecialDetailAdapter extends BaseQuickAdapter {

    public BookSpecialDetailAdapter(@Nullable List data) {
        super(R.layout.component_book_item_book_sepeciall_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindSpecialItem(holder,(BookSpecialDetailModel)item);
    }

    protected void bindSpecialItem(BaseViewHolder holder, BookSpecialDetailModel entity) {
        // The value 5.0 is passed through DensityHelper.dpToPx, and the result is the corner
        // radius given to RoundedCornersTransformation.
        int radius = DensityHelper.getInstance().dpToPx(mContext, 5.0F);
        //封面
        Glide.with(mContext.getApplicationContext())
                .load(entity.getImage())
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(mContext, radius, 0)})
                .placeholder(R.drawable.img_placeholder)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.bookImage));

        // The description is passed through JsonHelper.decode before display, as the reply adapter
        // does for its content.
        holder.setText(R.id.bookName, entity.getName())
                .setText(R.id.author, entity.getAuthor())
                .setText(R.id.category, entity.getCategory())
                .setText(R.id.des, JsonHelper.getInstance().decode(entity.getDes()));

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            // The listener is set on every bind and captures this row's entity, so a recycled row
            // opens the book it currently shows.
            BookDetailActivity.start(mContext, entity.getBookId());
        });

    }

}
