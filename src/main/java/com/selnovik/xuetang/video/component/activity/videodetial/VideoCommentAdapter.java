/*
 * Binds each comment to a list row: a circular avatar, author, formatted time, text and praise
 * count. It also registers the report, praise and content views so their clicks reach the
 * adapter's child-click handling.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.tortalor.baselayer.utils.NumberUtils;
import com.tortalor.baselayer.widget.view.CircleTransform;

import java.util.List;

public class VideoCommentAdapter extends BaseQuickAdapter<CommentModel.Comment, BaseViewHolder> {

    public VideoCommentAdapter(@Nullable List<CommentModel.Comment> data) {
        super(R.layout.component_video_item_news_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel.Comment book) {
        bindComment(helper, book);
    }

    protected void bindComment(BaseViewHolder helper, CommentModel.Comment commentItemModel) {

        // Avatars are loaded with the application context, cropped to a circle by CircleTransform,
        // and not stored in the disk cache.
        Glide.with(mContext.getApplicationContext()).load(commentItemModel.image)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleTransform(mContext.getApplicationContext()))
                .into((ImageView) helper.getView(R.id.imageCover));

        helper.setText(R.id.author, commentItemModel.name)
                .setText(R.id.time, TextUtils.isEmpty(commentItemModel.createTime)
                        ? NumberUtils.formatTime(String.valueOf(System.currentTimeMillis())) :
                        NumberUtils.formatTime(commentItemModel.createTime))
                .setText(R.id.bookReviewDesc, commentItemModel.content)
                .addOnClickListener(R.id.report)
                .addOnClickListener(R.id.bookPraiseNum);
        helper.setText(R.id.bookPraiseNum, commentItemModel.thumbUpNum);
        helper.getView(R.id.bookPraiseNum).setSelected(Boolean.valueOf(commentItemModel.isThumbUp));
        helper.addOnClickListener(R.id.bookPraiseNum);
        helper.addOnClickListener(R.id.content);
    }

}
