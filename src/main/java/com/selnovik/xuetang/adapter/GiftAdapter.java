/*
 * Binds each GifBean's cover, name, author, description and category into the item_gift layout,
 * and mirrors the bean's check flag in the row's checkbox.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.GifBean;
import com.selnovik.xuetang.utils.TextFormat;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GifBean, BaseViewHolder> {
    public GiftAdapter(@Nullable List<GifBean> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GifBean item) {
        ImageView ivCategoryCover = helper.getView(R.id.iv_category_cover);
        TextView tvCategoryAuthor = helper.getView(R.id.tv_category_author);
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, ivCategoryCover);
        helper.setText(R.id.tv_category_name, item.bookName)
                .setText(R.id.tv_category_author, item.bookAuthorName)
                .setText(R.id.tv_category_desc, TextFormat.getFormatText(item.bookDesc))
                .setText(R.id.tv_category_category, item.bookCategoryName);
        CheckBox checkBox = helper.getView(R.id.cb_gift);
        // The checkbox only reads item.check and nothing here writes a toggle back to the bean, so
        // each rebind restores the checked state from the bean.
        checkBox.setChecked(item.check);
        // Set on each bind, this places the author icon on the left of the author text, including
        // in recycled rows.
        tvCategoryAuthor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author_gray, 0, 0, 0);
    }
}
