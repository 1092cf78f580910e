/*
 * Binds each comment to the single comment layout: a circular avatar loaded with Glide, the author
 * name, relative time, content and like count. The report, like-count and content views are
 * registered as child clicks for the host to handle.
 */
package com.selnovik.xuetang.news;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.TimeFormatter;
import com.selnovik.xuetang.view.CircleTransform;

import java.util.List;

public class NewsCommentAdapter extends BaseQuickAdapter<NewsComment.Comment, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, NewsComment.Comment item) {
        convertComment(holder, item);
    }

    public NewsCommentAdapter(@Nullable List<NewsComment.Comment> data) {
        super(R.layout.item_news_comment_list, data);
    }

    protected void convertComment(BaseViewHolder helper, NewsComment.Comment item) {
        // DiskCacheStrategy.NONE keeps avatars out of the disk cache, and CircleTransform crops
        // each one to a circle, with the default head picture shown while loading.
        com.bumptech.glide.Glide.with(mContext.getApplicationContext())
                .load(item.image)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleTransform(mContext.getApplicationContext()))
                .into((ImageView) helper.getView(R.id.imageCover));
        helper.setText(R.id.author, item.name)
                .setText(R.id.time, TextUtils.isEmpty(item.createTime) ?
                        TimeFormatter.formatRelativeTime(String.valueOf(System.currentTimeMillis())) :
                        TimeFormatter.formatRelativeTime(item.createTime))
                .setText(R.id.bookReviewDesc, item.content)
                .addOnClickListener(R.id.report);
        helper.setText(R.id.bookPraiseNum, item.thumbUpNum);
        // Boolean.valueOf yields true only for "true" in any case, so values such as "1" or null
        // leave the like view unselected.
        helper.getView(R.id.bookPraiseNum).setSelected(Boolean.valueOf(item.isThumbUp));
        helper.addOnClickListener(R.id.bookPraiseNum);
        helper.addOnClickListener(R.id.content);
    }
}
