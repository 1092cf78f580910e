/*
 * Binds news recommendation rows that show a title and three thumbnails. Only view type 3 is
 * registered. convert casts every item to NewsRecommendModel and passes it to bindThumbs, which
 * loads the first three entries of thumbArr into three image views through Glide.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.NewsRecommendModel;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.List;

public class NewsRecommendAdapter extends BaseMultiItemQuickAdapter {
    private static final String logTag = LogUtils.getInstance().getTag(NewsRecommendAdapter.class);

    public NewsRecommendAdapter(@Nullable List data) {
        // super(data) keeps the list. addItemType maps item type 3 to the three-image layout, so
        // items need item type 3 to get that layout.
        super(data);
        //三图
        addItemType(3, R.layout.component_book_item_news_recommend_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindThumbs(helper, (NewsRecommendModel) item);
    }

    /**
     * 三图文章
     */
    protected void bindThumbs(BaseViewHolder helper, NewsRecommendModel item) {
        List<String> thumbArr = item.thumbArr;
        // A row of another view type, or one whose thumbnail list is null or holds fewer than
        // three URLs, returns before any view is touched. For example, a list of two URLs would
        // otherwise fail at get(2).
        if (helper.getItemViewType() != 3 || thumbArr == null || 3 > thumbArr.size()) {
            return;
        }
        // Each Glide request center-crops its image, shows the news placeholder while loading and
        // on failure, and caches the downloaded source data on disk.
        helper.setText(R.id.title, item.title);
        //加载封面
        Glide.with(mContext)
                .load(item.thumbArr.get(0))
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_news_placeholder)
                .error(R.drawable.img_news_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.image_one));
        Glide.with(mContext)
                .load(item.thumbArr.get(1))
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_news_placeholder)
                .error(R.drawable.img_news_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.image_two));
        Glide.with(mContext)
                .load(item.thumbArr.get(2))
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.img_news_placeholder)
                .error(R.drawable.img_news_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.image_three));

    }

}
