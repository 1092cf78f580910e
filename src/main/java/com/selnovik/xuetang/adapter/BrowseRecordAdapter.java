/*
 * Binds a list of browse-history records to rows built from item_browse_record, one record per
 * row. Each bind writes the book's name, author and current title into three text views and loads
 * the cover by URL into the image view.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

public class BrowseRecordAdapter extends BaseQuickAdapter<BrowseRecordBean, BaseViewHolder> {
    public BrowseRecordAdapter(@Nullable List<BrowseRecordBean> data) {
        super(R.layout.item_browse_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseRecordBean item) {
        helper.setText(R.id.tv_browse_record_name,item.bookName)
                .setText(R.id.tv_browse_record_author,item.bookAuthor)
                .setText(R.id.tv_browse_record_current,item.bookTitle);

        ImageView imageView = helper.getView(R.id.iv_browse_cover);
        // The cover loads asynchronously, with img_placeholder passed for both drawable arguments.
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, imageView);
    }
}
