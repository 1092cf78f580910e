/*
 * Binds one reply to a book review. The avatar is loaded as a circle, and the name, VIP level and
 * formatted time are set. The reply text is shown with its "@user" part coloured when a target
 * user exists. Avatar taps are registered as child clicks for the adapter's listener.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookReplyModel;
import com.tortalor.baselayer.utils.DrawableUtils;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.widget.view.CircleTransform;

import java.util.List;

/**
 * @Desc 书评回复消息适配器
 */
 public class BookReviewReplyAdapter extends BaseQuickAdapter {

    public BookReviewReplyAdapter(@Nullable List data) {
        super(R.layout.component_book_item_book_review_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindReplyItem(holder,(BookReplyModel)item);
    }

    protected void bindReplyItem(BaseViewHolder holder, BookReplyModel bookReplyModel) {
        // The reply text is built from a fixed two-character prefix, "@", the target user and a
        // colon, followed by the decoded content.
        SpannableStringBuilder ssb = new SpannableStringBuilder("回复@"+bookReplyModel.getToUser()+":"+ JsonHelper.getInstance().decode(bookReplyModel.getContent()));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.colorPrimaryBlueDark));
        if (!TextUtils.isEmpty(bookReplyModel.getToUser())) {
            // The span starts at index 2, the "@", and ends before the colon. For the target "Ann"
            // the text is "回复@Ann:...", and indices 2 to 5 ("@Ann") turn blue.
            ssb.setSpan(blueSpan, 2, bookReplyModel.getToUser().length()+3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Avatars are loaded with the NONE disk cache strategy, so they are not written to Glide's
        // disk cache.
        Glide.with(mContext.getApplicationContext())
                .load(bookReplyModel.getImage())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext.getApplicationContext()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) holder.getView(R.id.imageCover));

        holder.setText(R.id.author,bookReplyModel.getName())
                .setText(R.id.vip, bookReplyModel.getVipLevel())
                .setText(R.id.time, TimeUtils2.getInstance().formatTime(bookReplyModel.getCreateTime(), TimeUtils2.FORMAT_DATE_TIME))
                .addOnClickListener(R.id.imageCover)
                .setText(R.id.bookReviewDesc,TextUtils.isEmpty(bookReplyModel.getToUser())?JsonHelper.getInstance().decode(bookReplyModel.getContent()):ssb);

        // The VIP label gets a rounded rectangle drawable. The same colour is passed for both
        // colour arguments, and 20 is passed as the third argument.
        int color = ContextCompat.getColor(mContext, R.color.community_dui_bg);
        holder.getView(R.id.vip).setBackground(DrawableUtils.createRoundRect(color,
                color,
               20));
    }

}
