/*
 * RecyclerView adapter for a news feed that picks a layout per item type: text, image,
 * three-image, express ad, inner ad, empty, video and recommended video. getDefItemViewType remaps
 * ad items by position, and bindNewsItem then fills whichever layout was chosen, checking the
 * thumbnail count for the article layouts. For articles it also colours the title by read state
 * and writes a relative time. It runs a red-packet countdown that fetches network time off the
 * main thread and hides the icon three minutes after the item's curTime. lastServerTime is the
 * only state the adapter keeps itself, and that callback writes it.
 */
package com.selnovik.xuetang.community;

import android.animation.Animator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.NtpTimeSync;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommunityAdapter extends BaseMultiItemQuickAdapter{

    /**
     * The last time fetched by NtpTimeSync; each red-packet check overwrites it on the main
     * thread.
     */
    private long lastServerTime;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to News, so the data list must hold only News objects.
        bindNewsItem(helper, (News) item);
    }

    public CommunityAdapter(@Nullable List data) {
        super(data);
        // Type -1 maps to an empty layout, which getDefItemViewType uses to hide ad items; no type
        // 2 is registered.
        addItemType(0, R.layout.item_news_text);
        addItemType(1, R.layout.item_news_image);
        addItemType(3, R.layout.item_news_text_image);
        addItemType(4, R.layout.item_news_ad);
        addItemType(5, R.layout.item_news_inner_ad);
        addItemType(-1, R.layout.item_news_empty);
        addItemType(6, R.layout.item_news_video);
        addItemType(7, R.layout.item_news_video_recommend);
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // Staggers the first three entry animations by 0, 100 and 200 ms; index 3 and later keep
        // whatever delay super set.
        if (index < 3) {
            anim.setStartDelay(index * 100);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        News item = (News) getData().get(position);
        int type = item.getItemType();
        // The position is used directly as an index into getData(), so header rows are not
        // counted. Example: a type 5 item at position 8 stays 5, but at position 12 it becomes -1;
        // a type 4 item with the hide flag at position 5 becomes -1, but at position 15 it stays
        // 4.
        if (type == 5) {
            // 插屏广告 -- 只显示在首屏
            return position < 10 ? 5 : -1;
        } else if (type == 4 && item.isHideFirstPageAd()) {
            // 自然位置广告 -- 首屏隐藏显示
            return position < 13 ? -1 : 4;
        }

        // All other items use the library's default lookup.
        return super.getDefItemViewType(position);
    }

    /**
     * Switches on the holder's view type rather than on the item's own type, so an ad remapped to
     * -1 matches no case and nothing is bound.
     */
    protected void bindNewsItem(BaseViewHolder helper, final News item) {
        List<String> thumbArr = item.thumbArr;

        switch (helper.getItemViewType()) {
            case 0:
                // The text layout is filled only when thumbArr is non-null and empty; otherwise
                // nothing in this case is set on the view.
                if (thumbArr != null && 0 == thumbArr.size()) {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.source, item.from)
                            .setText(R.id.review_num,String.format(mContext.getString(R.string._item_news_comment_num),item.commentNum));
                    // 处理红包情况
                    handleRedEnvelope(helper, item);
                    setTitleColor(helper, item);
                    setTimeText(helper, item);
                }
                break;
            case 1:
                // One or two thumbnails both select this layout, but only the first is loaded.
                if (thumbArr != null && (1 == thumbArr.size() || 2 == thumbArr.size())) {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.source, item.from)
                            .setText(R.id.review_num,String.format(mContext.getString(R.string._item_news_comment_num),item.commentNum));
                    Glide.with(mContext)
                            .load(item.thumbArr.get(0))
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.img_news_placeholder)
                            .error(R.drawable.img_news_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into((ImageView) helper.getView(R.id.image));

                    // 处理红包情况
                    handleRedEnvelope(helper, item);
                    setTitleColor(helper, item);
                    setTimeText(helper, item);
                }
                break;
            case 3:
                // Three or more thumbnails qualify; only the first three are shown, one in each
                // image slot.
                if (thumbArr != null && 3 <= thumbArr.size()) {
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.source, item.from)
                            .setText(R.id.review_num,String.format(mContext.getString(R.string._item_news_comment_num),item.commentNum));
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
                    // 处理红包情况
                    handleRedEnvelope(helper, item);
                    setTitleColor(helper, item);
                    setTimeText(helper, item);
                }
                break;
            case 4:
                // The ad view object lives on the News item, so the same view can move between
                // recycled holders.
                NativeExpressADView mADView = item.mADView;
                ViewGroup container = helper.getView(R.id.express_ad_container);
                // If this container already shows this exact ad view, the method returns without
                // calling render again.
                if (container.getChildCount() > 0 && container.getChildAt(0) == mADView) {
                    return;
                }
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                // A View can have only one parent, and Android's addView throws if it still has
                // one, so the view is first detached from any old container.
                if (mADView.getParent() != null) {
                    ((ViewGroup) mADView.getParent()).removeView(mADView);
                }
                container.addView(mADView);
                // render is called after the view is attached to the container.
                mADView.render();
                break;
            case 5:
                // Unlike the article cases, this case reads thumbArr.get(0) without checking size
                // or null, so an inner-ad item must carry at least one thumbnail.
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_content, item.subtitle)
                        .addOnClickListener(R.id.fl_close);
                Glide.with(mContext)
                        .load(item.thumbArr.get(0))
                        .crossFade()
                        .placeholder(R.drawable.img_news_placeholder)
                        .error(R.drawable.img_news_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)    // 缓存源文件
                        .into((ImageView)helper.getView(R.id.iv_pic));
                // The listener is adapter-wide, and each bind of an inner ad replaces it; a tap on
                // fl_close removes the data entry at the position the library passes in and
                // animates that row out.
                setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.fl_close:
                                getData().remove(position);
                                notifyItemRemoved(position);
                                break;
                        }
                    }
                });
                break;
            case 6:
                helper.setText(R.id.title, item.title)
                        .setText(R.id.duration, item.duration)
                        .setText(R.id.source, item.from)
                        .setText(R.id.review_num,String.format(mContext.getString(R.string._item_news_comment_num),item.commentNum));
                setTimeText(helper, item);
                // Loads with the application context, so Glide ties this request to the
                // application's lifecycle rather than to the activity's.
                Glide.with(mContext.getApplicationContext())
                        .load(item.thumbArr.get(0))
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.app_video_placeholder)
                        .error(R.drawable.app_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)    // 缓存源文件
                        .into((ImageView)helper.getView(R.id.iv_bg_video));
                break;
            case 7:
                helper.setText(R.id.title, item.title)
                        .setText(R.id.duration, item.duration)
                        .setText(R.id.source, item.from)
                        .setText(R.id.review_num,String.format(mContext.getString(R.string._item_news_comment_num),item.commentNum));
                setTitleColor(helper, item);
                setTimeText(helper, item);
                Glide.with(mContext.getApplicationContext())
                        .load(item.thumbArr.get(0))
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.app_video_placeholder)
                        .error(R.drawable.app_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)    // 缓存源文件
                        .into((ImageView)helper.getView(R.id.iv_bg_video_recommend));
                break;
        }
    }

    /**
     * 设置新闻标题字体颜色
     */
    private void setTitleColor(BaseViewHolder helper, News item) {
        // Read items take the color_aaaaaa resource and unread items take black_141414.
        int color = item.isRead()
                ? ContextCompat.getColor(mContext, R.color.color_aaaaaa)
                : ContextCompat.getColor(mContext, R.color.black_141414);
        ((TextView) helper.getView(R.id.title)).setTextColor(color);
    }

    /**
     * 处理新闻列表红包
     */
    private void handleRedEnvelope(final BaseViewHolder helper, final News item) {
        // Shows the red-packet icon only when the user is logged in, the network is up, the item
        // has redPacket "1" and isShowRedPacket, and the adapter position is at most 2 plus the
        // header count. For example, with 1 header, positions 0 to 3 qualify. Every failing path
        // sets redPacket to "0" so that later binds keep the icon hidden.
        if (!UserLogin.hasLogin() || !NetworkUtils2.getInstance().isNetworkConnected(mContext)) {
            item.redPacket = "0";
            helper.setGone(R.id.iv_redEnvelops, false);
            return;
        }

        // 获取当前新闻条目的位置
        int currentNewsPosition = helper.getAdapterPosition();
        // 可以显示红包的最大位置
        int redPacketPosition = 2 + getHeaderLayoutCount();
        // 当前新闻条目是否可以显示新闻列表红包
        boolean shouldShowRedPacket = item.isShowRedPacket() && currentNewsPosition <= redPacketPosition ? true : false;

        // 有红包, 有流量, 显示
        if ("1".equals(item.redPacket) && shouldShowRedPacket) {
            // 1. 设置倒计时图标显示
            helper.setVisible(R.id.iv_redEnvelops, true);
            // 2. 设置红包到期时间
            Observable.timer(0L, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.newThread())
                    .map(new Func1<Long, Long>() {
                        // The observeOn(newThread) placed before map makes this network time fetch
                        // run on a new thread instead of the main thread.
                        @Override
                        public Long call(Long aLong) {
                            return NtpTimeSync.fetchNetworkTime();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long serverTime) {
                            // This runs on the main thread because of the second observeOn, so
                            // touching the holder's views here is allowed.
                            lastServerTime = serverTime;

                            // 2.1 获取红包的倒计时时间
                            long curTime = Long.parseLong(item.curTime);
                            // Both times are treated as milliseconds. Example: server time
                            // 1,000,200,000 and curTime 1,000,000,000 give a difference of 200,000
                            // ms, which is 200 s; that is more than 180, so the icon is hidden. A
                            // difference of 60,000 ms gives 60 s and a countdown of 120 s.
                            long secondDiff = lastServerTime - curTime;
                            int divide = (int) (secondDiff / 1000);

                            // 2.2 新闻列表红包已经到期
                            if (divide > 3 * 60) {
                                // 隐藏红包图标
                                helper.setGone(R.id.iv_redEnvelops, false);
                            }
                            // 2.3 新闻列表红包未到期
                            else {
                                // 剩余时间
                                int spareTime = 3 * 60 - divide;
                                // 3. 开始倒计时
                                Observable.timer(spareTime, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                // Clearing redPacket when the countdown ends means a
                                                // later rebind of this item takes the hiding branch.
                                                item.redPacket = "0";
                                                helper.setGone(R.id.iv_redEnvelops, false);
                                            }
                                        });
                            }
                        }
                    });
        }
        // 无红包不显示
        else {
            item.redPacket = "0";
            // Uses setGone with false rather than setVisible, so the icon takes no space in the
            // row.
            helper.setGone(R.id.iv_redEnvelops, false);
        }
    }

    private void setTimeText(BaseViewHolder helper, News item) {
        TextView timeView = (TextView) helper.getView(R.id.time);
        // Refreshed or loaded-more items show a time relative to getRefreshTime; all other items
        // show the fixed one_day_ago string.
        boolean toBeRefreshNews = item.isRefresh(); //是否是下拉刷新或上拉加载更多的数据
        if(toBeRefreshNews == true) {
            //下拉刷新或上拉加载更多的数据，时间用相对时间表示
            timeView.setText(formatRelativeTime(item.getRefreshTime()));
        }
        else {
            //默认的数据，时间用固定值表示
            timeView.setText(mContext.getString(R.string.one_day_ago));
        }

    }

    private String formatRelativeTime(long historyTimestamp) {
        // Uses whole-number division. Example: 150,000 ms gives "2" minutes, and 7,200,000 ms
        // gives "2" hours. A timestamp in the future gives a negative interval and falls into
        // just_now.
        long interval = System.currentTimeMillis() - historyTimestamp;
        if(interval < 60000L){
            return mContext.getString(R.string.just_now);
        }
        else if(interval >= 60000L && interval < 3600000L){
            return String.format(mContext.getString(R.string._1_s_minutes_ago), String.valueOf(interval / 1000 / 60));
        }
        else if(interval >= 3600000L && interval < 86400000L){
            return String.format(mContext.getString(R.string._1_s_hours_ago), String.valueOf(interval / 1000 / 60 / 60));
        }
        else {
            return mContext.getString(R.string.one_day_ago);
        }
    }
}
