/*
 * Binds each CategoryBean's cover image and name into the item_category_home layout, once per row
 * that BaseQuickAdapter binds.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.CategoryBean;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

public class CategoryHomeAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public CategoryHomeAdapter(@Nullable List<CategoryBean> data) {
        super(R.layout.item_category_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        ImageView ivCategoryCover = helper.getView(R.id.iv_category_cover);
        // The placeholder drawable goes in both drawable slots, and categoryCover supplies the
        // image source.
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.categoryCover, ivCategoryCover);
        helper.setText(R.id.tv_category_name, item.categoryName);
    }
}
