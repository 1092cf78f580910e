/*
 * Renders each reply row with avatar, author, VIP level, time and reply text, highlighting the
 * addressed user when the reply targets someone.
 */
package com.selnovik.xuetang.bookReview;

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
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

public class BookReviewReplyAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to BookReply, so the data list must hold only BookReply objects.
        convertReply(helper, (BookReply) item);
    }


    public BookReviewReplyAdapter(@Nullable List data) {
        super(R.layout.item_book_review_reply, data);
    }

    protected void convertReply(BaseViewHolder helper, BookReply reply) {
        // Built for every item but used only when the reply has a target user; the span below is
        // set only then.
        SpannableStringBuilder style = new SpannableStringBuilder("回复@" + reply.getToUser() + ":"
                + StringUtils2.getInstance().filterContent(reply.getContent()));
        int color = ContextCompat.getColor(mContext, R.color.colorPrimaryBlueDark);
        if (!TextUtils.isEmpty(reply.getToUser())) {
            // The span runs from index 2, the '@', to length + 3 exclusive: for toUser "Li" it
            // colours characters 2 to 4, "@Li", and leaves the colon plain.
            style.setSpan(new ForegroundColorSpan(color), 2, reply.getToUser().length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Reply avatars are cropped to a circle and skip the disk cache, with the default head
        // image shown while they load.
        Glide.with(mContext.getApplicationContext())
                .load(reply.getImage())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext.getApplicationContext()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ImageView) helper.getView(R.id.imageCover)));

        // Replies without a target user show only the filtered content; the others show the
        // coloured builder.
        helper.setText(R.id.author, reply.getName())
                .setText(R.id.vip, reply.getVipLevel())
                .setText(R.id.time, DateUtils.getInstance().formatTimestamp(reply.getCreateTime(), DateUtils.dateTimeSecondFormat))
                .addOnClickListener(R.id.imageCover)
                .setText(R.id.bookReviewDesc, TextUtils.isEmpty(reply.getToUser()) ? StringUtils2.getInstance().filterContent(reply.getContent()) : style);

        // The VIP label gets the same round background as the header's VIP label.
        int bgColor = ContextCompat.getColor(mContext, R.color.community_dui_bg);
        helper.getView(R.id.vip).setBackground(DrawableUtil.createRoundDrawable(bgColor, bgColor, 20));
    }

}
