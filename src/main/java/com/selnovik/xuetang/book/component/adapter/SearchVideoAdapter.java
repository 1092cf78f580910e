/*
 * Binds video search results in a single video layout. bindVideo writes the title with the item's
 * keyword highlighted in red, plus the duration, source and comment count. It then sets a relative
 * time through bindTime and formatElapsed and loads the first thumbnail as the video background.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.SearchInformationModel;
import com.tortalor.baselayer.utils.HighlightUtils;

import java.util.List;

/**
 * 视频
 */

public class SearchVideoAdapter extends BaseMultiItemQuickAdapter {

    public SearchVideoAdapter(@Nullable List data) {
        super(data);

        // Only item type 6 is registered here, so no other item type has a layout in this adapter.
        addItemType(6, R.layout.component_book_item_news_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVideo(helper, (SearchInformationModel) item);
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // The first three animated rows get delays of 0, 100 and 200 ms. Later rows start at once.
        if (index < 3)
            anim.setStartDelay(index * 100);
    }

    /**
     * 绑定视频数据到item
     */
    protected void bindVideo(BaseViewHolder helper, SearchInformationModel item) {
        // item.thumbArr must hold at least one URL, because the background load below reads get(0)
        // without a check.
        helper.setText(R.id.title, HighlightUtils.getInstance().highlight(item.title, item.keyword, Color.RED))
                .setText(R.id.duration, item.duration)
                .setText(R.id.source, item.from)
                .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum));
        bindTime(helper, item);
        //显示视频图
        Glide.with(mContext.getApplicationContext())
                .load(item.thumbArr.get(0))
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.app_video_placeholder)
                .error(R.drawable.app_video_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.iv_bg_video_recommend));
    }

    /**
     * 绑定时间
     */
    private void bindTime(BaseViewHolder helper, SearchInformationModel item) {
        TextView timeTv = (TextView) helper.getView(R.id.time);
        //刷新过的显示 刷新时间的格式化
        if (item.isRefresh()) {
            // Refreshed items show the time elapsed since their refresh time. All others show the
            // one-day-ago text.
            String formatDate = formatElapsed(item.getRefreshTime());
            timeTv.setText(formatDate);
        } else {
            //否则显示 一天前
            timeTv.setText(mContext.getString(R.string.one_day_ago));
        }
    }

    /**
     * 将距今的毫秒数格式化为可读文字
     */
    private String formatElapsed(long refreshTime) {
        // Below one minute, or a negative difference from a future refreshTime, shows just-now.
        long cutTime = System.currentTimeMillis() - refreshTime;
        if (cutTime < DateUtils.MINUTE_IN_MILLIS) {
            return mContext.getString(R.string.just_now);
        } else if (cutTime >= DateUtils.MINUTE_IN_MILLIS && cutTime < DateUtils.HOUR_IN_MILLIS) {
            // Integer division gives whole minutes, so 150,000 ms shows 2.
            return String.format(mContext.getString(R.string._1_s_minutes_ago),
                    String.valueOf(cutTime / 1000 / 60));
        } else if (cutTime >= DateUtils.HOUR_IN_MILLIS && cutTime < DateUtils.DAY_IN_MILLIS) {
            // Whole hours below one day: 7,500,000 ms shows 2. Anything from a day on shows the
            // one-day-ago text.
            return String.format(mContext.getString(R.string._1_s_hours_ago),
                    String.valueOf(cutTime / 1000 / 60 / 60));
        } else {
            return mContext.getString(R.string.one_day_ago);
        }
    }
}
