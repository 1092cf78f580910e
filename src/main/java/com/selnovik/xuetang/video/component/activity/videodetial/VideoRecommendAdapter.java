/*
 * Fills the recommendation list below a video with four row kinds chosen by item type: 0 holds an
 * ad view, 1 a recommended video, -2 an empty ad row, and 5 an inner ad with title, subtitle and
 * picture. For type 0, an express ad goes into one container and a banner into another, with the
 * unused container hidden. Video rows post an exposure event on the RxBus three seconds after
 * binding, while inner ad rows report exposure directly to AdvertControlManager.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.advertlibrary.AdvertControlManager;
import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendModel;
import com.iclicash.advlib.ui.banner.ADBanner;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.LogUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class VideoRecommendAdapter extends BaseMultiItemQuickAdapter<VideoRecommendModel, BaseViewHolder> {

    private static final String TAG = LogUtils.getInstance().getTag(VideoRecommendAdapter.class);

    public VideoRecommendAdapter(@Nullable List<VideoRecommendModel> data) {
        super(data);
        // The type codes registered here are the same values that bindItem switches on to pick how
        // a row is filled.
        addItemType(0, R.layout.component_video_item_recommend_ad); //ad
        addItemType(1, R.layout.component_video_item_recommend_video);
        addItemType(-2, R.layout.component_video_item_news_empty_ad); //ad
        addItemType(5, R.layout.component_video_item_news_inner_ad); //ad
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRecommendModel news) {
        bindItem(helper, news);
    }


    private void bindExpressAd(BaseViewHolder helper, NativeExpressADView adView){
        ViewGroup viewGroup = helper.getView(R.id.express_ad_container);
        helper.getView(R.id.express_ad_container).setVisibility(View.VISIBLE);
        helper.getView(R.id.express_ad_container_qtt).setVisibility(View.GONE);

        // A row rebound with the same ad view returns early, so the ad is neither moved nor
        // rendered again.
        if (viewGroup.getChildCount() > 0
                && viewGroup.getChildAt(0) == adView){
            return;
        }
        if (viewGroup.getChildCount() > 0){
            viewGroup.removeAllViews();
        }
        // An ad view can have only one parent, and another row may have held it before, so it is
        // detached from its old container before being added here.
        if (adView.getParent() != null){
            ((ViewGroup) (adView.getParent())).removeView(adView);
        }

        viewGroup.addView(adView);

        // render() only runs when the ad view has just been placed in this container.
        adView.render();
    }

    private void bindBannerAd(BaseViewHolder helper, ADBanner adBanner){
        ViewGroup viewGroup = helper.getView(R.id.express_ad_container_qtt);
        helper.getView(R.id.express_ad_container).setVisibility(View.GONE);
        helper.getView(R.id.express_ad_container_qtt).setVisibility(View.VISIBLE);
        // Container visibility is set before this check, so a null banner still leaves the banner
        // container shown and empty. Unlike the express ad, the banner is only moved in and not
        // rendered.
        if (viewGroup == null || adBanner == null){
            return;
        }
        if (viewGroup.getChildCount() > 0
                && viewGroup.getChildAt(0) == adBanner){
            return;
        }
        if (viewGroup.getChildCount() > 0){
            viewGroup.removeAllViews();
        }
        if (adBanner.getParent() != null){
            ((ViewGroup) (adBanner.getParent())).removeView(adBanner);
        }

        viewGroup.addView(adBanner);
    }

    // 视频数据绑定
    protected void bindItem(BaseViewHolder helper, VideoRecommendModel item) {
        List<String> thumbArr = item.thumbArr;

        switch (helper.getItemViewType()) {
            case 0: {
                if (item.mADView instanceof NativeExpressADView){
                    bindExpressAd(helper, (NativeExpressADView)item.mADView);
                }else if (item.mADView instanceof ADBanner){
                    bindBannerAd(helper, (ADBanner) item.mADView);
                }
            }
            break;
            case 1: {
                // Video rows need at least one thumbnail; with none, nothing in the row is bound.
                if(thumbArr == null || 1 > thumbArr.size())
                    return;


                helper.setText(R.id.title, item.title)
                        .setText(R.id.duration, item.duration)
                        .setText(R.id.source, item.from);

                Glide.with(mContext.getApplicationContext()).load(item.thumbArr.get(0))
                        .placeholder(R.drawable.img_news_placeholder)
                        .error(R.drawable.img_news_placeholder)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.image));
                // 3 秒后发送曝光事件
                Observable.timer(3L, TimeUnit.SECONDS).subscribe((Action1<Long>) it ->{
                    // Posts the bound item under the exposure key. A timer starts on every bind,
                    // so a row scrolled back into view is reported again, even if it left the
                    // screen within the three seconds.
                    RxBus.getInstance().post("video_detail_recommend_item_exposure", item);
                });

            }
            break;
            // Empty ad rows bind nothing.
            case -2: {

            }
            break;
            case 5: {
                helper.setText(R.id.tv_title,item.title)
                        .setText(R.id.tv_content,item.subtitle);
                // Inner ad pictures are loaded with the adapter's context and cache the source on
                // disk, unlike the video thumbnails above.
                Glide.with(mContext).load(item.thumbArr.get(0))
                        .crossFade()
                        .placeholder(R.drawable.img_news_placeholder)
                        .error(R.drawable.img_news_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into((ImageView) helper.getView(R.id.iv_pic));
                // Exposure is recorded on every bind of an inner ad row, including when a row is
                // scrolled back into view. The click is recorded by the screen's item click.
                AdvertControlManager.getInstance().statisticsExposure(item.advertId, item.advertPositionId);
            }
            default:
                break;
        }

    }
}
