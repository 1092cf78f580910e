/*
 * Binds VideoModel rows through the multi-item adapter base class, which inflates the layout
 * registered for each item's getItemType. convert hands every row to bindItem, which branches on
 * the view type. Video rows get text, a time, a thumbnail and a delayed exposure event. Advert
 * rows get a prepared ad view moved into one of two containers. Inner-ad rows get a title, an
 * image and an exposure report. Loading and empty rows get nothing.
 */
package com.selnovik.xuetang.video.component.activity.videochild;

import android.animation.Animator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.advertlibrary.AdvertControlManager;
import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.model.VideoModel;
import com.iclicash.advlib.ui.banner.ADBanner;
import com.tortalor.baselayer.rxbus.RxBus;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class VideoAdapter extends BaseMultiItemQuickAdapter<VideoModel, BaseViewHolder> {

    private boolean enabled = false;

    /**
     * Registers a layout for each of the six VideoModel TYPE codes that bindItem handles.
     */
    public VideoAdapter(@Nullable List<VideoModel> data) {
        super(data);
        addItemType(VideoModel.TYPE_VIDEO, R.layout.component_video_item_video);
        addItemType(VideoModel.TYPE_AD, R.layout.component_video_item_news_ad);
        addItemType(VideoModel.TYPE_VIDEO_LOADING, R.layout.component_video_item_video_loading);
        addItemType(VideoModel.TYPE_EMPTY, R.layout.component_video_item_video_empty);
        addItemType(VideoModel.TYPE_AD_EMPTY, R.layout.component_video_item_news_empty_ad);
        addItemType(VideoModel.TYPE_INNER_AD, R.layout.component_video_item_video_inner_ad);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Once the base class has handled the animator, the first three indexes get a start delay of
     * index × 100 ms: 0, 100 or 200 ms.
     */
    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        if (index < 3) {
            anim.setStartDelay(index * 100);
        }
    }

    private void showExpressAd(BaseViewHolder holder, NativeExpressADView adView) {
        ViewGroup layout = holder.getView(R.id.express_ad_container);
        holder.getView(R.id.express_ad_container).setVisibility(View.VISIBLE);
        holder.getView(R.id.express_ad_container_qtt).setVisibility(View.GONE);
        // If this ad view is already the first child, a rebind returns here, so the view is
        // neither added nor rendered again.
        if (layout.getChildCount() > 0 && layout.getChildAt(0) == adView) {
            return;
        }
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        // Android won't add a view that already has a parent, so the ad is first removed from the
        // row where it was last shown.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        layout.addView(adView);
        adView.render();
    }

    /**
     * Follows the same steps as showExpressAd but uses the second container and makes no render
     * call.
     */
    private void showQttBanner(BaseViewHolder holder, ADBanner bannerView) {
        final ViewGroup layout = holder.getView(R.id.express_ad_container_qtt);
        holder.getView(R.id.express_ad_container).setVisibility(View.GONE);
        holder.getView(R.id.express_ad_container_qtt).setVisibility(View.VISIBLE);
        // The visibilities are switched before this check, so a null banner leaves the second
        // container visible and empty.
        if (layout == null || bannerView == null) {
            return;
        }
        if (layout.getChildCount() > 0 && layout.getChildAt(0) == bannerView) {
            return;
        }
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        layout.addView(bannerView);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final VideoModel video) {
        // Loading rows have nothing to bind.
        if (helper.getItemViewType() == VideoModel.TYPE_VIDEO_LOADING) {
            return;
        }
        switch (helper.getItemViewType()) {
            case VideoModel.TYPE_VIDEO: {
                // Starts a new timer on every bind, so a row that is bound again posts another
                // event that carries the VideoModel.
                if (helper.getItemViewType() == VideoModel.TYPE_VIDEO) {
                    // report the exposure on the bus after a 3 second delay
                    Observable.timer(3L, TimeUnit.SECONDS)
                            .subscribe((Action1<Long>) time -> RxBus.getInstance().post("video_list_item_exposure", video));
                }
                helper.setText(R.id.title, video.title)
                        .setText(R.id.duration, video.duration)
                        .setText(R.id.source, video.from)
                        .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), video.commentNum));

                bindTime(helper, video);

                // The first thumbArr entry is loaded center-cropped, and the placeholder is also
                // shown when loading fails.
                Glide.with(mContext.getApplicationContext())
                        .load(video.thumbArr.get(0))
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.app_video_placeholder)
                        .error(R.drawable.app_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into((ImageView) helper.getView(R.id.iv_bg_video));

                TextView textView = helper.getView(R.id.top2);
                // Any fixType other than "1", including null, hides the label.
                textView.setVisibility("1".equals(video.fixType) ? View.VISIBLE : View.GONE);
            }
            break;
            case VideoModel.TYPE_AD: {
                // Picks the container by the ad view's runtime class. A null view or any other
                // class leaves both containers as an earlier bind left them.
                if (video.mADView instanceof NativeExpressADView) {
                    // 展示广点通
                    showExpressAd(helper, (NativeExpressADView) video.mADView);
                } else if (video.mADView instanceof ADBanner) {
                    // 展示趣头条
                    showQttBanner(helper, (ADBanner) video.mADView);
                }
            }
            break;
            case VideoModel.TYPE_EMPTY:
            case VideoModel.TYPE_AD_EMPTY:
                break;
            case VideoModel.TYPE_INNER_AD: {
                helper.setText(R.id.title, video.title);
                Glide.with(mContext)
                        .load(video.thumbArr.get(0))
                        .crossFade()
                        .placeholder(R.drawable.img_news_placeholder)
                        .error(R.drawable.img_news_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into((ImageView) helper.getView(R.id.image));
                // Reports an exposure with the advert and position ids each time this row is
                // bound.
                AdvertControlManager.getInstance().statisticsExposure(video.advertId, video.advertPositionId);
            }
            break;
            default:
                break;
        }
    }

    private void bindTime(BaseViewHolder holder, VideoModel item) {
        TextView view = holder.getView(R.id.time);
        if (item.isRefresh()) {
            view.setText(formatRefreshTime(item.getRefreshTime()));
        } else {
            view.setText(mContext.getString(R.string.one_day_ago));
        }
    }

    /**
     * Sorts the age in milliseconds into buckets: under 60000 is "just now", under 3,600,000 gives
     * whole minutes, under 86,400,000 gives whole hours, and anything older gives the one-day-ago
     * text. For example, 150000 ms gives 150000 / 1000 / 60 = 2 minutes, because integer division
     * drops the remainder.
     */
    private String formatRefreshTime(long refreshTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long temp = currentTimeMillis - refreshTime;
        // A refreshTime in the future makes the difference negative, which also lands here.
        if (temp < 60000) {
            return mContext.getString(R.string.just_now);
        } else if (temp >= 60000 && temp < 60 * 60 * 1000) {
            return String.format(mContext.getString(R.string._1_s_minutes_ago), String.valueOf(temp / 1000 / 60));
        } else if (temp >= 60 * 60 * 1000 && temp < 60 * 60 * 1000 * 24) {
            return String.format(mContext.getString(R.string._1_s_hours_ago), String.valueOf(temp / 1000 / 60 / 60));
        } else {
            return mContext.getString(R.string.one_day_ago);
        }
    }
}
