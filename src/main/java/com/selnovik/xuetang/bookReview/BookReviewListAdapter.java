/*
 * Binds each BookComment.Comment to the item_book_review_list layout: convert hands every row to
 * bindItem, which fills avatar, name, VIP badge, time, text and counts. The reply and praise
 * counts are registered as child click views, so the activity's OnItemChildClickListener receives
 * their taps.
 */
package com.selnovik.xuetang.bookReview;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class BookReviewListAdapter extends BaseQuickAdapter<BookComment.Comment, BaseViewHolder> {


    public BookReviewListAdapter(@Nullable List<BookComment.Comment> data) {
        super(R.layout.item_book_review_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookComment.Comment comment) {
        bindItem(baseViewHolder,comment);

    }

    protected void bindItem(BaseViewHolder holder, BookComment.Comment comment) {

        // Avatars load through the application context, cropped to a circle, with the default head
        // picture while loading and no disk caching.
        Glide.with(mContext.getApplicationContext())
                .load(comment.getImage())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) holder.getView(R.id.imageCover));

        // The name must be non-null, since trim is called on it to strip surrounding whitespace.
        holder.setText(R.id.author, comment.getName().trim());

        holder.setText(R.id.vip, comment.getVipLevel());
        int vipColor = ContextCompat.getColor(mContext, R.color.community_dui_bg);
        holder.getView(R.id.vip).setBackground(DrawableUtil.createRoundedDrawable(vipColor, vipColor, 20));
        holder.setText(R.id.time, DateUtils.getInstance().formatTimestamp(comment.getCreateTime(), DateUtils.dateTimeMinuteFormat));
        holder.setText(R.id.bookReviewDesc, comment.getContent());
        holder.setText(R.id.bookReviewNum, comment.getReplyNum());
        holder.addOnClickListener(R.id.bookReviewNum);
        holder.setText(R.id.bookPraiseNum, comment.getThumbUpNum());
        // The selected state marks the praise count as already liked; onThumbUpResult sets
        // isThumbUp and redraws the list to flip it.
        holder.getView(R.id.bookPraiseNum).setSelected(comment.isThumbUp());
        holder.addOnClickListener(R.id.bookPraiseNum);


    }
}
