/*
 * Binds one donation record. The donor's avatar is loaded into a circle, and the name, level,
 * donated coins and date are filled in. The level label gets a rounded background.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookDonateListModel;
import com.tortalor.baselayer.utils.AppUtils;
import com.tortalor.baselayer.utils.DrawableUtils;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.widget.view.CircleTransform;

import java.util.List;

/**
 * @Desc 书籍打赏列表适配器
 */
public class DonateListAdapter extends BaseQuickAdapter {

    public DonateListAdapter(@Nullable List data) {
        super(R.layout.component_book_item_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDonateItem(holder,(BookDonateListModel.Donate)item);
    }

    protected void bindDonateItem(BaseViewHolder holder, BookDonateListModel.Donate entity) {

        // This avatar load sets no disk cache strategy, unlike the reply adapter, so Glide's
        // default caching applies.
        Glide.with(mContext.getApplicationContext())
                .load(entity.getAvatar())
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext))
                .into((ImageView) holder.getView(R.id.imageCover));

        // The "" + concatenation turns the donated coin value into a String, so BaseViewHolder
        // uses its text overload rather than one taking a string resource id.
        holder.setText(R.id.user, entity.getUserName())
                .setText(R.id.vip, entity.getUserLevel())
                .setText(R.id.donateNum, "" + entity.getDonateCoin())
                .setText(R.id.time, TimeUtils2.getInstance().formatTime(entity.getCreateTime(), TimeUtils2.FORMAT_DATE));

        // The colour is resolved from the context returned by AppUtils rather than from mContext.
        // The same colour is passed for both colour arguments of the rounded rectangle.
        int color = ContextCompat.getColor(AppUtils.getInstance().getContext(), R.color.backgroundDark);
        holder.getView(R.id.vip).setBackgroundDrawable(DrawableUtils.createRoundRect(color,
                color,
                20));

    }

}
