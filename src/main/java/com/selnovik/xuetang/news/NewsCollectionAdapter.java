/*
 * Renders collected news rows in a RecyclerView using four layouts, keyed by each item's view
 * type: 0, 1, 3 and 7. The constructor maps each type number to a layout. The base adapter calls
 * convert once per row, and convert hands off to convertNewsItem. That method fills in the title,
 * source and formatted comment count, registers the delete button as a child click, and loads
 * zero, one, three or one video thumbnail with Glide. Each News must have its item type set before
 * it reaches this adapter; the list activity's assignItemTypes does this from the news type and
 * the thumbnail count.
 */
package com.selnovik.xuetang.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.community.News;

import java.util.List;

public class NewsCollectionAdapter extends BaseMultiItemQuickAdapter<News, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, News item) {
        convertNewsItem(holder, item);
    }


    public NewsCollectionAdapter(@Nullable List<News> data) {
        super(data);
        // These four numbers must match the values set by assignItemTypes in the list activity, so
        // a new row kind needs both a setItemType branch there and a layout registered here.
        addItemType(0, R.layout.item_news_collection_text);
        addItemType(1, R.layout.item_news_collection_image);
        addItemType(3, R.layout.item_news_collection_text_image);
        addItemType(7, R.layout.item_news_collection_video_recommend);
    }


    protected void convertNewsItem(BaseViewHolder helper, News item) {
        // thumbArr may be null; the text and image cases test for that before binding, and the
        // video case does not.
        List<String> thumbArr = item.thumbArr;
        // item types: 0 text only, 1 one image, 3 three images, 7 video
        switch (helper.getItemViewType()) {

            case 0:
                // Binds only when the thumbnail list exists and is empty; with a null or non-empty
                // list the row is left unbound.
                if (thumbArr != null && thumbArr.size() == 0) {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.source,item.from)
                            .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum))
                            .addOnClickListener(R.id.delete);
                }
                break;
            case 1:
                // One or two thumbnails map to this type, matching the activity's rule that sizes
                // 1 and 2 give type 1; only the first image is shown.
                if (thumbArr != null && (1 == thumbArr.size() || 2 == thumbArr.size())) {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.source,item.from)
                            .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum))
                            .addOnClickListener(R.id.delete);
                    // The same placeholder covers both loading and failure, and
                    // DiskCacheStrategy.ALL keeps both the downloaded source and the
                    // center-cropped result on disk.
                    com.bumptech.glide.Glide.with(mContext)
                            .load(item.thumbArr.get(0))
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) helper.getView(R.id.image));
                }
                break;

            case 3:
                // Three or more thumbnails; the guard ensures get(2) exists, indices 0 to 2 fill
                // the three image views, and any extras are not shown.
                if (thumbArr != null && 3 <= thumbArr.size()) {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.source,item.from)
                            .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum))
                            .addOnClickListener(R.id.delete);
                    com.bumptech.glide.Glide.with(mContext)
                            .load(item.thumbArr.get(0))
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) helper.getView(R.id.image_one));
                    com.bumptech.glide.Glide.with(mContext)
                            .load(item.thumbArr.get(1))
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) helper.getView(R.id.image_two));
                    com.bumptech.glide.Glide.with(mContext)
                            .load(item.thumbArr.get(2))
                            .crossFade()
                            .centerCrop()
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) helper.getView(R.id.image_three));
                }
                break;
            case 7:
                // Video rows also show the duration, and they skip the null and size check, so
                // thumbArr must hold at least one entry for type 7 items.
                helper.setText(R.id.title, item.title)
                        .setText(R.id.duration, item.duration)
                        .setText(R.id.source,item.from)
                        .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum))
                        .addOnClickListener(R.id.delete);
                // Uses the application context and DiskCacheStrategy.SOURCE, which stores only the
                // original download, with the video placeholder shown while loading and on error.
                com.bumptech.glide.Glide.with(mContext.getApplicationContext())
                        .load(item.thumbArr.get(0))
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.app_video_placeholder)
                        .error(R.drawable.app_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into((ImageView) helper.getView(R.id.iv_bg_video_recommend));
                break;
        }
    }
}
