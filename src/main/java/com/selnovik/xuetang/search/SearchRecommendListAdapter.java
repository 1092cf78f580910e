/*
 * RecyclerView adapter for recommendation items using the item_recommend layout; each row shows a
 * cover image loaded with Glide and the item's name.
 */
package com.selnovik.xuetang.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.view.CoverTransformation;

import java.util.List;

public class SearchRecommendListAdapter extends BaseQuickAdapter<SearchRec, BaseViewHolder> {
    public SearchRecommendListAdapter(@Nullable List<SearchRec> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRec item) {
        // Delegates to bindItem, which subclasses can override to change how a row is filled.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final SearchRec item) {
        ImageView ivCover = helper.getView(R.id.booKImage);
        final Context context = mContext;
        // Glide is bound to the application context, so loads are not tied to the activity's
        // lifecycle; the cover is center-cropped, then passed through CoverTransformation, and
        // both source and transformed images are kept in the disk cache.
        com.bumptech.glide.Glide.with(context.getApplicationContext())
                .load(item.image)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new CoverTransformation(context)})
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover);
        helper.setText(R.id.bookName, item.name);
    }
}
