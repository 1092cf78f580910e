/*
 * Horizontal list of feedback pictures. Each Uri is shown with rounded corners through Glide,
 * without disk caching, and with a delete icon. The null entry is shown as the add button. A null
 * entry at position 3 or later gets view type 1010, so the add button disappears once three
 * pictures are present.
 */
package com.selnovik.xuetang.my.component.feedback;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.my.component.R;
import com.selnovik.xuetang.my.component.databinding.ComponentMyItemFeedbackPicBinding;
import com.tortalor.baselayer.utils.DensityHelper;
import com.tortalor.baselayer.widget.view.RoundedCornersTransformation;

import java.util.List;

/**
 * 反馈图片列表
 */
public class FeedbackPicAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    public FeedbackPicAdapter(@Nullable List<Uri> data) {
        super(R.layout.component_my_item_feedback_pic, data);
    }

    @Override
    public int getItemViewType(int position) {
        // 超过3张后不再显示添加按钮
        if (position > 2) {
            return 1010;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        fillPicItem(helper, item);
    }

    protected void fillPicItem(BaseViewHolder holder, Uri item) {
        // bind returns null if the row layout has no data binding, and then the row is left
        // untouched.
        ComponentMyItemFeedbackPicBinding binding = DataBindingUtil.bind(holder.itemView);
        //计算圆角半径
        int radius = DensityHelper.getInstance().dp2px(mContext, 5.0F);
        if (binding != null) {
            if (item == null) {
                if (holder.getItemViewType() == 1010) {
                    binding.layoutPic.setVisibility(View.GONE);
                } else {
                    binding.layoutPic.setVisibility(View.VISIBLE);
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.ivPic.setImageResource(R.drawable.icon_feedback_add_pic);
                }
            } else {
                binding.ivDelete.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, radius, 0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.ivPic);
            }
            // Delete clicks are routed to the activity's child-click listener; on the placeholder
            // row the icon is hidden.
            holder.addOnClickListener(R.id.iv_delete);
        }
    }
}
