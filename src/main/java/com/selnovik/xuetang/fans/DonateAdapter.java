/*
 * Binds one Donate record to the item_donate row layout for a BaseQuickAdapter list. Each bind
 * loads the avatar as a circle, fills the name, level, coin and time texts, and gives the level
 * label a rounded dark background.
 */
package com.selnovik.xuetang.fans;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class DonateAdapter extends BaseQuickAdapter<BookDonateList.Donate, BaseViewHolder> {
    /**
     * Matches an optional leading minus followed by one or more digits, for example "300" or
     * "-12", but not "1.5".
     */
    public final String numberPattern = "\\-?[0-9]+";
    public DonateAdapter(@Nullable List<BookDonateList.Donate> data) {
        super(R.layout.item_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDonateList.Donate item) {
        bindDonate(helper, item);
    }

    protected void bindDonate(BaseViewHolder helper, BookDonateList.Donate item) {
        // Uses the application context, so the image request is not tied to the hosting screen's
        // lifecycle. The placeholder shows until the avatar arrives or when the load fails.
        com.bumptech.glide.Glide.with(mContext.getApplicationContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.imageCover));

        helper.setText(R.id.user, item.getUserName())
                .setText(R.id.vip, item.getUserLevel())
                .setText(R.id.donateNum, item.getDonateCoin() + "")
                .setText(R.id.time, DateUtils.getInstance().formatTime(item.getCreateTime(), DateUtils.dateTimeMinuteFormat));

        // The colour is resolved again on every bind, and the same value is used for both the fill
        // and the border arguments.
        int backgroundColor = ContextCompat.getColor(BaseApplication.getInstance(), R.color.backgroundDark);
        // Gives the level label a new rounded drawable with radius 20 each time a row is bound,
        // replacing whatever background the recycled view had.
        helper.getView(R.id.vip).setBackgroundDrawable(DrawableUtil.createRoundDrawable(backgroundColor, backgroundColor, 20));

    }
}
