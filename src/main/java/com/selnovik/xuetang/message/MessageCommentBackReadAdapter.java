/*
 * Binds each comment reminder bean to a row of the read-comments layout for the quick adapter.
 * convert hands every row to bindItem. bindItem fills the circular avatar and the author only for
 * items whose form is 1 or 2, then sets the content and the creation time, formatted to the
 * minute, for every item.
 */
package com.selnovik.xuetang.message;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class MessageCommentBackReadAdapter extends
        BaseQuickAdapter<MessageCommentBackPraiseBean, BaseViewHolder> {

    public MessageCommentBackReadAdapter(@Nullable List<MessageCommentBackPraiseBean> data) {
        // Every row inflates this item layout; the annotation allows a null starting list.
        super(R.layout.item_message_comment_back_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCommentBackPraiseBean item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder,
                            MessageCommentBackPraiseBean item) {
        // The fragment sets form to 1 or 2 depending on which remind list an item came from; rows
        // of any other form skip the avatar and author, so those views keep whatever they already
        // hold.
        if (item.getForm() == 1){
            // Glide gets the application context, so the request follows the application's
            // lifecycle rather than the screen's; the default head image shows while loading and
            // on failure, and CircleTransform crops the avatar.
            Glide.with(mContext.getApplicationContext())
                    .load(item.getImage())
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new CircleTransform(mContext))
                    .into((ImageView) holder.getView(R.id.img_head));
            holder.setText(R.id.txt_author, item.getName());
        }
        else
        if (item.getForm() == 2){
            Glide.with(mContext.getApplicationContext())
                    .load(item.getImage())
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new CircleTransform(mContext))
                    .into((ImageView) holder.getView(R.id.img_head));
            holder.setText(R.id.txt_author, item.getName());
        }

        holder.setText(R.id.txt_content, item.getContent());
        // The time text comes from DateUtils using its dateTimeMinuteFormat pattern.
        holder.setText(
                R.id.txt_time,
                DateUtils.getInstance().formatTime(item.getCreateTime(),
                        DateUtils.dateTimeMinuteFormat));
    }

}
