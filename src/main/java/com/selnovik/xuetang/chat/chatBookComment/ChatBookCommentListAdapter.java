/*
 * Renders each row of the comment list: convert casts the generic item to TalkBookComment and
 * hands it to bindComment. bindComment loads a round avatar, fills name, vip level, time, reply
 * and thumb-up counts and text, and marks the like button selected when the comment is already
 * thumbed up. It registers child clicks on the like button and the row layout, which the
 * activity's item-child listener handles by id.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;

import java.util.List;

public class ChatBookCommentListAdapter extends BaseQuickAdapter {


    @Override

    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a TalkBookComment; any other type throws ClassCastException here.
        TalkBookComment content = (TalkBookComment) item;
        bindComment(helper, content);
    }

    public ChatBookCommentListAdapter(@Nullable List data) {
        super(R.layout.item_chat_book_review_reply, data);
    }

    protected void bindComment(BaseViewHolder helper, TalkBookComment item) {
        Glide.with(mContext.getApplicationContext()).load(item.image).centerCrop().crossFade().placeholder(R.drawable.img_default_head_pic).transform(new CircleTransform(mContext.getApplicationContext())).into((ImageView) helper.getView(R.id.imageCover));
        helper.setText(R.id.author, item.name)
                .setText(R.id.vip, item.vipLevel)
                .setText(R.id.time, item.createTime)
                .setText(R.id.bookReviewNum, String.valueOf(item.replyNum))
                .setText(R.id.bookComment_like, String.valueOf(item.thumbUpNum))
                .setText(R.id.bookReviewDesc, item.content);
        // One color is passed for both colors of the vip badge's rounded background.
        int COLOR_BG = ContextCompat.getColor(BaseApplication.getContext(), R.color.community_dui_bg);
        helper.getView(R.id.bookComment_like).setSelected(item.isThumbUp);
        helper.getView(R.id.vip).setBackgroundDrawable(DrawableUtil.createRoundDrawable(COLOR_BG, COLOR_BG, 20));
        // Set on every bind so a recycled holder always shows the like and reply-count views.
        helper.getView(R.id.bookComment_like).setVisibility(View.VISIBLE);
        helper.getView(R.id.bookReviewNum).setVisibility(View.VISIBLE);

        // These two ids are the cases the activity's OnItemChildClickListener switches on; other
        // child views raise no event.
        helper.addOnClickListener(R.id.bookComment_like)
                .addOnClickListener(R.id.layout);
    }
}
