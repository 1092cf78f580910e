/*
 * Binds NewsRecommend items to two layouts registered in the constructor: an ad container for
 * TYPE_AD and a title with a thumbnail for TYPE_IMAGE. convert casts every item to NewsRecommend.
 * bindRecommend first updates the item's type from thumbArr, then fills whichever layout the
 * holder was created with.
 */
package com.selnovik.xuetang.news;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.LogUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class NewsRecommendAdapter extends BaseMultiItemQuickAdapter {
    /**
     * The tag is built from NewsCommentListActivity's class, so this adapter's log lines carry
     * that class's tag.
     */
    private static final String TAG = LogUtils.getInstance().getTag(NewsCommentListActivity.class);

    public NewsRecommendAdapter(@Nullable List data) {
        super(data);
        addItemType(NewsRecommend.TYPE_AD, R.layout.item_news_recommend_ad);
        addItemType(NewsRecommend.TYPE_IMAGE, R.layout.item_news_recommend_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecommend(helper, (NewsRecommend) item);
    }

    protected void bindRecommend(BaseViewHolder helper, NewsRecommend recommend) {
        // A null list marks an ad and a non-empty list marks an image item. An empty list leaves
        // the type as it was; for example, a size of 0 keeps 0 (TYPE_AD) if setItemType was never
        // called.
        List<String> thumbArr = recommend.thumbArr;
        if(thumbArr != null) {
            if (1 <= thumbArr.size()){
                recommend.setItemType(NewsRecommend.TYPE_IMAGE);
            }
        } else  {
            recommend.setItemType(NewsRecommend.TYPE_AD);
        }

        // Switches on the holder's view type, fixed when the holder was created, not on the type
        // just set. The inner null and size checks keep a mismatched holder from being filled
        // wrongly.
        switch (helper.getItemViewType()) {
            case NewsRecommend.TYPE_AD: {
                if(thumbArr == null) {
                    NativeExpressADView adView = recommend.mADView;
                    ViewGroup container = (ViewGroup) helper.getView(R.id.express_ad_container);
                    // If this container already shows this exact ad view, binding stops here, so a
                    // rebind does not re-render or log the ad again.
                    if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
                        return;
                    }
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                    }
                    // A View may have only one parent, and addView throws IllegalStateException if
                    // adView is still attached to another container, for instance after recycling.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    container.addView(adView);
                    // Rendering and the exposure log happen only when the ad view has just been
                    // attached.
                    adView.render();
                    LogUtils.getInstance().debug(TAG, "---广告曝光---");
                }
                break;
            }
            case NewsRecommend.TYPE_IMAGE: {
                if(thumbArr != null && 1<=thumbArr.size()) {
                    helper.setText(R.id.title, recommend.title);

                    // Loads only the first thumbnail through the application context, showing the
                    // placeholder while it loads and on error, and center-crops it into the image
                    // view.
                    com.bumptech.glide.Glide.with(mContext.getApplicationContext())
                            .load(recommend.thumbArr.get(0))
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .centerCrop()
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.image));
                }
                break;
            }
        }
    }
}
