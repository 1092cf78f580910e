/*
 * Binds recommended book rows. Each item is cast to BookRecommendByCategoryModel, its cover is
 * loaded with rounded corners, and its name is set.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookRecommendByCategoryModel;
import com.tortalor.baselayer.utils.DensityHelper;
import com.tortalor.baselayer.widget.view.RoundedCornersTransformation;

import java.util.List;

public class SearchRecListAdapter extends BaseQuickAdapter {
    public SearchRecListAdapter(@Nullable List data) {
        super(R.layout.component_book_item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecommend(helper, (BookRecommendByCategoryModel) item);
    }

    /**
     * The cover load uses the application context, so it does not follow the hosting screen's
     * lifecycle. ALL keeps both the original and the rounded cover on disk, and the placeholder
     * shows while the image loads.
     */
    protected void bindRecommend(BaseViewHolder helper, BookRecommendByCategoryModel item) {
        // A corner radius of 5 dp, converted to pixels for this screen density and passed to the
        // rounded-corner transformation.
        int ConnerDp = DensityHelper.getInstance().dp2px(mContext, 5.0F);
        //显示封面
        Glide.with(mContext.getApplicationContext())
                .load(item.bookCover)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(mContext, ConnerDp, 0)})
                .placeholder(R.drawable.img_placeholder)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.booKImage));

        helper.setText(R.id.bookName, item.bookName);

    }
}
