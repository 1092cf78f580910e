/*
 * Renders each entry of the user's accept list as one row of item_accept_list: a round avatar,
 * nickname, contributed amount, formatted registration time and an activity badge. convert
 * delegates every row to fillItem.
 */
package com.selnovik.xuetang.userCenter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class AcceptListAdapter extends BaseQuickAdapter<AcceptList, BaseViewHolder> {

    public AcceptListAdapter(@Nullable List data) {
        super(R.layout.item_accept_list, data);
    }

    protected void fillItem(BaseViewHolder helper, AcceptList item) {
        {
            // Glide is given the application context so loads are not tied to the activity
            // lifecycle; the default head image stands in while loading and on failure.
            Glide.with(mContext.getApplicationContext())
                    .load(item.img)
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new BitmapTransformation[]{new CircleTransform(mContext.getApplicationContext())})
                    .into((ImageView) helper.getView(R.id.img_user));

        }
        helper.setText(R.id.invite_id, item.nickname);
        String contribution = mContext.getResources().getString(R.string._1_s_yuan);
        helper.setText(R.id.contribution, String.format(contribution, item.cash));
        helper.setText(R.id.create_time, DateUtils.getInstance().formatTimestamp(item.time, DateUtils.dateFormat));

        {
            View isActive = helper.getView(R.id.is_active);

            // "0" shows the badge and "1" hides it; any other value leaves whatever visibility the
            // recycled row already had.
            if ("0".equals(item.isActive)) {
                isActive.setVisibility(View.VISIBLE);
            } else if ("1".equals(item.isActive)) {
                isActive.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AcceptList item) {
        fillItem(helper, item);
    }
}
