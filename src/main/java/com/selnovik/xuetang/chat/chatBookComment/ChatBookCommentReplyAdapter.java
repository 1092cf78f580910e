/*
 * Renders each TalkBookReply row with a circular avatar loaded by Glide, the author's name, a VIP
 * badge, a formatted time and the reply text. Items come in untyped through BaseQuickAdapter and
 * are cast in convert. When toUser is non-empty, the text is prefixed with "回复@toUser:" and the
 * "@toUser" part is coloured. Avatar taps are registered as child clicks for the adapter's
 * listener.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.StringUtils;

import java.util.List;

public class ChatBookCommentReplyAdapter extends BaseQuickAdapter {
    public ChatBookCommentReplyAdapter(@Nullable List data) {
        super(R.layout.item_chat_book_review_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // Every item is cast to TalkBookReply, so only replies may be put into this adapter.
        convertReply(helper, (TalkBookReply) data);
    }

    protected void convertReply(BaseViewHolder helper, TalkBookReply item) {
        // The prefixed text is built for every row, even when toUser is empty and the plain
        // content is shown instead.
        SpannableStringBuilder builder = new SpannableStringBuilder("回复@" + item.toUser + ":" +
                StringUtils.getInstance().formatContent(item.content));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.colorPrimaryBlueDark));
        // The span runs from index 2 up to toUser.length() + 3, exclusive. For toUser "Tom", the
        // text "回复@Tom:…" gets colour on indices 2 to 5, which is "@Tom", while the "回复" before it
        // and the colon stay uncoloured.
        builder.setSpan(colorSpan, 2, item.toUser.length() + 3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Glide.with(mContext)
                .load(item.image)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext))
                .into(((ImageView) helper.getView(R.id.imageCover)));
        // The time is formatted to seconds from createTime. An empty toUser shows the formatted
        // content alone.
        helper.setText(R.id.author, item.name)
                .setText(R.id.vip, item.vipLevel)
                .setText(R.id.time, DateUtils.getInstance().formatTimestamp(item.createTime, DateUtils.dateTimeSecondFormat))
                .addOnClickListener(R.id.imageCover)
                .setText(R.id.bookReviewDesc, "".equals(item.toUser) ?
                        StringUtils.getInstance().formatContent(item.content) : builder);
        // The badge background matches the header badge in the reply activity: one colour for fill
        // and border, radius 20.
        int colorFilter = ContextCompat.getColor(BaseApplication.getInstance(), R.color.community_dui_bg);
        helper.getView(R.id.vip).setBackgroundDrawable(DrawableUtil.createRoundRectDrawable(colorFilter, colorFilter, 20));
    }
}
