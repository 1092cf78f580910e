/*
 * Binds news search results in several layouts: text only, one or two images, three images, two
 * kinds of ad, and an empty placeholder. getDefItemViewType picks the layout for each position and
 * moves some ads onto the empty layout. bindNews then fills text, thumbnails, the red packet
 * badge, the read colour and a relative time according to that type. The red packet logic shares
 * currentTime and one subscription across all rows, and it may set item.redPacket to "0" so the
 * badge stays hidden on later binds.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.SearchInformationModel;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.helper.CurrentTimeHelper;
import com.tortalor.baselayer.rxbus.RxBusHelper;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.HighlightUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 资讯
 */

public class SearchNewsAdapter extends BaseMultiItemQuickAdapter {
    public SearchNewsAdapter(@Nullable List data) {
        // Type -1 is the empty layout that getDefItemViewType substitutes for ads it hides.
        super(data);

        addItemType(0, R.layout.component_book_item_news_text);//不含图文章
        addItemType(1, R.layout.component_book_item_news_image);//单图、多图文章
        addItemType(3, R.layout.component_book_item_news_text_image);//三图
        addItemType(4, R.layout.item_news_ad);//自然位置广告
        addItemType(5, R.layout.item_news_inner_ad);//插屏广告
        addItemType(-1, R.layout.component_book_item_news_empty);//空内容
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNews(helper, (SearchInformationModel) item);
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        //只在开始时有动画为了防止滑动时反复出现
        if (index < 3) {
            // Only the first three animated rows get a staggered delay of 0, 100 and 200 ms. Rows
            // that appear later while scrolling start at once.
            anim.setStartDelay(index * 100);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        SearchInformationModel item = (SearchInformationModel) this.getData().get(position);
        int viewType = item.getItemType();

        //对类型5的item处理：只在前10个位置保留
        if (viewType == 5) {
            // Inner ads (type 5) keep their layout only at positions 0 to 9. For example, one at
            // position 12 is shown with the empty layout.
            if (position < 10)
                return 5;
            else
                return -1;
        } else if (viewType == 4 && item.isHideFirstPageAd()) {//前16个位置不显示广告位
            // Natural ads (type 4) flagged isHideFirstPageAd get the empty layout at positions 0
            // to 15 and their own layout from 16 on. Unflagged type 4 items go to the default
            // branch.
            if (position < 16)
                return -1;
            else
                return 4;
        } else {
            return super.getDefItemViewType(position);
        }
    }

    /**
     * 绑定资讯数据到item
     */
    protected void bindNews(BaseViewHolder helper, SearchInformationModel item) {
        List<String> thumbArr = item.thumbArr;
        // Binding branches on the view type already chosen, not on the item's own type. Types 4, 5
        // and -1 match no case and are left as their layouts inflate them.
        switch (helper.getItemViewType()) {
            //不含图片
            case 0:
                // A text-only row is filled only when thumbArr is non-null and empty. A null list
                // leaves the row unbound.
                if (thumbArr != null && thumbArr.size() == 0) {
                    helper.setText(R.id.title, HighlightUtils.getInstance().highlight(item.title, item.keyword, Color.RED))
                            .setText(R.id.source, item.from)
                            .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum));
                    //绑定红包
                    handleRedPacket(helper, item);
                    //处理阅读后状态
                    applyReadState(helper, item);
                    //绑定时间
                    bindTime(helper, item);
                }
                break;
            //单图、多图
            case 1:
                // The image layout is filled only for one or two thumbnails, and only the first
                // one is shown.
                if (thumbArr != null && (1 == thumbArr.size() || 2 == thumbArr.size())) {
                    helper.setText(R.id.title, HighlightUtils.getInstance().highlight(item.title, item.keyword, Color.RED))
                            .setText(R.id.source, item.from)
                            .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum));
                    //加载封面
                    Glide.with(mContext)
                            .load(item.thumbArr.get(0))
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) helper.getView(R.id.image));
                    //绑定红包
                    handleRedPacket(helper, item);
                    //处理阅读后状态
                    applyReadState(helper, item);
                    //绑定时间
                    bindTime(helper, item);

                }
                break;
            //三图文章
            case 3:
                // With a null list or fewer than three thumbnails, the method returns without
                // binding. Since nothing follows the switch, this acts like break.
                if (thumbArr == null || 3 > thumbArr.size()) {
                    return;
                }
                helper.setText(R.id.title, HighlightUtils.getInstance().highlight(item.title, item.keyword, Color.RED))
                        .setText(R.id.source, item.from)
                        .setText(R.id.review_num, String.format(mContext.getString(R.string._item_news_comment_num), item.commentNum));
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
                handleRedPacket(helper, item);
                //处理阅读后状态
                applyReadState(helper, item);
                //绑定时间
                bindTime(helper, item);
                //显示评论数
                helper.getView(R.id.review_num).setVisibility(View.VISIBLE);
                break;
        }
    }

    //已阅读的文章标题字体颜色变灰
    private void applyReadState(BaseViewHolder h, SearchInformationModel item) {
        // Both branches set a colour because rows are recycled: a row that last showed a read
        // article must turn dark again for an unread one.
        int color;
        if (item.isRead()) {
            color = ContextCompat.getColor(mContext, R.color.color_aaaaaa);
        } else {
            color = ContextCompat.getColor(mContext, R.color.black_141414);
        }
        TextView title = ((TextView) h.getView(R.id.title));
        title.setTextColor(color);
    }


    /**
     * Latest value delivered by the current-time subscription. All rows share it, and
     * handleRedPacket reads it.
     */
    private long currentTime;

    /**
     * Only one time subscription is held. Each bind that qualifies cancels the previous
     * subscription before subscribing again.
     */
    private Subscription currentTimeSubscription;

    /**
     * 处理是否显示红包
     */
    private void handleRedPacket(final BaseViewHolder h, final SearchInformationModel item) {
        //未登录或无网络时　强制不显示红包
        if (!UserLogin.hasLogin() || !NetworkUtils2.getInstance().isNetworkAvailable(mContext)) {
            // Setting redPacket to "0" on the model makes later binds of this item skip the badge,
            // even after login or the network returns.
            item.redPacket = "0";
            h.setGone(R.id.iv_redEnvelops, false);
            return;
        }
        //根据条目位置　判断是否 符合显示红包条件
        int redShowpostion = this.getHeaderLayoutCount() + 2;
        boolean showwithPosition = item.isShowRedPacket() && h.getAdapterPosition() <= redShowpostion;
        if ("1".equals(item.redPacket) && showwithPosition) {
            h.setVisible(R.id.iv_redEnvelops, true);
            if (currentTimeSubscription != null) {
                currentTimeSubscription.unsubscribe();
            }
            // The observer stores each emitted time in currentTime. The difference below uses
            // whatever value the field holds right after subscribing, which may have been set by
            // this subscription or an earlier one.
            currentTimeSubscription = CurrentTimeHelper.getInstance().observeCurrentTime(RxBusHelper.getDefault()).subscribe((Action1<Long>) aLong -> {
                currentTime = aLong;
            });
            // curTime must be decimal text. Long.parseLong throws NumberFormatException for null
            // or non-numeric text.
            long refreshTime = Long.parseLong(item.curTime);
            int cutTime = (int) ((currentTime - refreshTime) / 1000); //当前时间与该时间的时间差（秒）
            // The badge lasts 180 seconds after curTime. An elapsed 200 s hides it at once, while
            // an elapsed 50,000 ms (cutTime 50) starts a 130-second timer.
            if (cutTime > 180) {
                h.setGone(R.id.iv_redEnvelops, false);
            } else {
                //剩余时间结束后隐藏红包
                Observable.timer(180 - cutTime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<Long>) aLong -> {
                    // When the timer fires on the main thread, the model is cleared and the
                    // captured holder's badge is hidden.
                    item.redPacket = "0";
                    h.setGone(R.id.iv_redEnvelops, false);
                });
            }
        } else {
            item.redPacket = "0";
            h.setGone(R.id.iv_redEnvelops, false);
        }
    }

    /**
     * 绑定时间
     */
    private void bindTime(BaseViewHolder helper, SearchInformationModel item) {
        TextView timeTv = (TextView) helper.getView(R.id.time);
        //刷新过的显示 刷新时间的格式化
        if (item.isRefresh()) {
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
        // A refreshTime in the future gives a negative difference, which lands in the just-now
        // branch.
        long cutTime = System.currentTimeMillis() - refreshTime;
        if (cutTime < DateUtils.MINUTE_IN_MILLIS) {
            return mContext.getString(R.string.just_now);
        } else if (cutTime >= DateUtils.MINUTE_IN_MILLIS && cutTime < DateUtils.HOUR_IN_MILLIS) {
            // Whole minutes by integer division: 150,000 ms gives 2.
            return String.format(mContext.getString(R.string._1_s_minutes_ago),
                    String.valueOf(cutTime / 1000 / 60));
        } else if (cutTime >= DateUtils.HOUR_IN_MILLIS && cutTime < DateUtils.DAY_IN_MILLIS) {
            // Whole hours from one hour up to just under a day: 7,500,000 ms gives 2.
            return String.format(mContext.getString(R.string._1_s_hours_ago),
                    String.valueOf(cutTime / 1000 / 60 / 60));
        } else {
            // A day or more shows the same text as an item that was never refreshed.
            return mContext.getString(R.string.one_day_ago);
        }
    }
}
