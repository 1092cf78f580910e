/*
 * Binds each OtherBookBean to one item_category_child row. BaseQuickAdapter calls convert for each
 * row it binds, and convert starts a Glide load of the cover and fills in the name, the author and
 * the description after TextFormat.getFormatText. The adapter sets no click handling of its own.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iyoo.framework.glide.GlideHelper;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.OtherBookBean;
import com.selnovik.xuetang.utils.TextFormat;

import java.util.List;

/**
 * Other books, one per row of item_category_child: cover, name, author and description.
 */
public class OtherBookListAdapter extends BaseQuickAdapter<OtherBookBean, BaseViewHolder> {

    public OtherBookListAdapter(@Nullable List<OtherBookBean> data) {
        super(R.layout.item_category_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherBookBean item) {
        ImageView cover = helper.getView(R.id.iv_category_cover);
        // Both drawable arguments are the same placeholder, so the cover slot shows it both while
        // bookImg loads and when bookImg gives no image.
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, cover);
        // setText returns the holder, which lets the three text fields be filled in one chain.
        helper.setText(R.id.tv_category_name, item.bookName)
                .setText(R.id.tv_category_author, item.bookAuthorName)
                .setText(R.id.tv_category_desc, TextFormat.getFormatText(item.bookDesc));
    }
}
