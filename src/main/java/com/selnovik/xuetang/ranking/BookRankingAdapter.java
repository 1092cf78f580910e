/*
 * Fills one item_ranking row per BookRanking: a cover image loaded with Glide, a medal background
 * by row position, the text fields and a tap that opens the book detail screen.
 */
package com.selnovik.xuetang.ranking;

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

/**
 * Raw BaseQuickAdapter, so items come in as Object. Every item in the data list must be a
 * BookRanking.
 */
public class BookRankingAdapter extends BaseQuickAdapter {

    public BookRankingAdapter(List data) {
        super(R.layout.item_ranking, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // A non-BookRanking item fails here with a ClassCastException.
        bindItem(holder, (BookRanking) item);
    }

    protected void bindItem(BaseViewHolder holder, final BookRanking bookRanking) {

        // Loads against the application context, so the request is not tied to the activity's
        // lifecycle. The image is center-cropped, then CoverTransformation is applied, and both
        // source and result are cached on disk.
        Glide.with(mContext.getApplicationContext()).load(bookRanking.image)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new CoverTransformation(mContext))
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.bookImage));

        // Rows 0, 1 and 2 get the first, second and third backgrounds. Row 3 and every later row
        // share the fourth.
        if (holder.getLayoutPosition() == 0) {
            holder.setBackgroundRes(R.id.layoutBg, R.drawable.ic_rank_first);
        } else if (holder.getLayoutPosition() == 1) {
            holder.setBackgroundRes(R.id.layoutBg, R.drawable.ic_rank_second);
        } else if (holder.getLayoutPosition() == 2) {
            holder.setBackgroundRes(R.id.layoutBg, R.drawable.ic_rank_third);
        } else {
            holder.setBackgroundRes(R.id.layoutBg, R.drawable.ic_rank_fourth);
        }

        holder.setText(R.id.bookName, bookRanking.name)
                .setText(R.id.author, bookRanking.author)
                .setText(R.id.category, bookRanking.category)
                .setText(R.id.bookSource, "来源" + bookRanking.platform)
                .setText(R.id.imageIndex, (holder.getAdapterPosition() + 1) + "")
                .setText(R.id.des, StringUtils2.getInstance().formatText(bookRanking.des));
        // The listener is set again on each bind and captures this bind's item, so a recycled row
        // opens the book it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.start(mContext, bookRanking.bookId);
            }
        });
    }
}
