/*
 * Binds each book comment to a list row: a circular avatar loaded with Glide, the trimmed author
 * name, a VIP label on a rounded background, the formatted time, the content, the reply count and
 * the thumb-up count. The reply and thumb-up counts are registered as child-click targets. Clicks
 * on them reach the list activity's OnItemChildClickListener together with the row position. The
 * thumb-up view's selected state reflects whether the comment is already thumbed up.
 */
package com.selnovik.xuetang.book.component.activity.review;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookCommentModel;
import com.tortalor.baselayer.utils.DrawableUtils;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.widget.view.CircleTransform;

import java.util.List;

public class BookReviewListAdapter extends BaseQuickAdapter<BookCommentModel.Comment, BaseViewHolder> {

    public BookReviewListAdapter(@Nullable List<BookCommentModel.Comment> data) {
        super(R.layout.component_book_item_book_review_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCommentModel.Comment item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, BookCommentModel.Comment comment) {
        //根据URL加载图片头像
        Glide.with(mContext.getApplicationContext())
                .load(comment.getImage())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ImageView) helper.getView(R.id.imageCover)));

        // getName must not return null, because trim is called on it.
        helper.setText(R.id.author, comment.getName().trim());
        helper.setText(R.id.vip, comment.getVipLevel());
        int bgColor = ContextCompat.getColor(mContext, R.color.community_dui_bg);
        // A new rounded drawable is created on every bind, using the same color for both color
        // arguments.
        helper.getView(R.id.vip).setBackground(DrawableUtils.createRoundRectDrawable(bgColor, bgColor, 20));
        helper.setText(R.id.time, TimeUtils2.getInstance().formatTime(comment.getCreateTime(), TimeUtils2.DEFAULT_PATTERN));
        helper.setText(R.id.bookReviewDesc, comment.getContent());
        helper.setText(R.id.bookReviewNum, comment.getReplyNum());
        // Registering the click makes the adapter pass taps on the reply count to the
        // OnItemChildClickListener with the row position.
        helper.addOnClickListener(R.id.bookReviewNum);
        helper.setText(R.id.bookPraiseNum, comment.getThumbUpNum());
        // The selected state is set on every bind, so a recycled row does not keep the previous
        // comment's highlight.
        helper.getView(R.id.bookPraiseNum).setSelected(comment.isThumbUp());
        helper.addOnClickListener(R.id.bookPraiseNum);
    }
}
