/*
 * Binds each UserSignRecommend to an item_user_sign_recommend row. Glide loads the cover into
 * bookImage, and the text views get the name, author, category, a formatted word count and the
 * formatted synopsis.
 */
package com.selnovik.xuetang.sign;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.TimeFormatter;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

/**
 * 签到推荐
 */

public class UserSignRecommendAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so every item is cast here; a list element of another type
        // throws ClassCastException.
        bindRecommend(helper, (UserSignRecommend) item);
    }

    public UserSignRecommendAdapter(@Nullable List data) {
        super(R.layout.item_user_sign_recommend, data);
    }

    protected void bindRecommend(BaseViewHolder helper, UserSignRecommend item) {
        // Glide gets the application context, so the load is not tied to the activity's lifecycle.
        // DiskCacheStrategy.ALL caches both source and resized images.
        Glide.with(mContext.getApplicationContext()).load(item.bookCover)
            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((ImageView) helper.getView(R.id.bookImage));
        helper.setText(R.id.bookName, item.bookName)
            .setText(R.id.author, item.bookAuthor)
            .setText(R.id.category, item.bookCategory)
            .setText(R.id.words, TimeFormatter.formatWordCount(String.valueOf(item.bookWordNumber)))
            .setText(R.id.des, StringUtils2.getInstance().formatText(item.bookSynopsis));
    }
}
