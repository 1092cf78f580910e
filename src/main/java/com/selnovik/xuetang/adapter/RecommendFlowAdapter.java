/*
 * Binds each RecommendBookBean to an item_recommend_type_flow cell: a Glide load of the cover,
 * plus the name and author. Each bound cell also gets a click listener that asks the Navigator
 * singleton to open that book.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

/**
 * Books of a two-column flow row in the recommendation feed: cover, name and author. A tap opens
 * the book page.
 */
public class RecommendFlowAdapter extends BaseQuickAdapter<RecommendBookBean, BaseViewHolder> {

    public RecommendFlowAdapter(@Nullable List<RecommendBookBean> data) {
        super(R.layout.item_recommend_type_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBookBean item) {
        ImageView cover = helper.getView(R.id.iv_book_cover);
        // The same placeholder is passed for both drawable arguments, so the cover slot always
        // shows an image.
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, cover);
        helper.setText(R.id.tv_book_name, item.bookName)
                .setText(R.id.tv_book_author, item.bookAuthorName);
        // The listener is set again on every bind, so a recycled cell opens the book it now shows
        // and not the one bound before. The id, category, name and author id come from the item,
        // with 0 in the second position.
        helper.itemView.setOnClickListener(v -> Navigator.getInstance()
                .openBook(mContext, item.bookId, 0, item.bookCategoryId, item.bookName, item.bookAuthorId));
    }
}
