/*
 * Builds the recommendation home feed as a multi-type list, where each RecommendHomeBean's item
 * type picks one of eight layouts registered in the constructor. convert switches on the view type
 * to bind each row. Banner, tab, zone and taste rows bind directly. The L, grid, flow and normal
 * rows each build a nested, vertically non-scrolling RecyclerView with a fresh child adapter over
 * item.list. Refresh taps in grid, flow and normal rows go to an optional RefreshClickListener,
 * and the other taps are registered as child clicks for the owner to handle by view id.
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.BannerBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.login.UserLogin;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class RecommendHomeAdapter extends BaseMultiItemQuickAdapter<RecommendHomeBean, BaseViewHolder> {

    /**
     * Optional: while it is null, taps on the refresh controls do nothing.
     */
    private RefreshClickListener refreshListener;

    public RecommendHomeAdapter(List<RecommendHomeBean> data) {
        super(data);
        // Maps each item type constant to its row layout. The switch in convert handles the same
        // eight types, so adding a type means registering it here and adding a case there.
        addItemType(RecommendHomeBean.RECOMMEND_BANNER, R.layout.item_recommend_banner);
        addItemType(RecommendHomeBean.RECOMMEND_TAB, R.layout.item_recommend_tab);
        addItemType(RecommendHomeBean.RECOMMEND_L, R.layout.item_recommend_l);
        addItemType(RecommendHomeBean.RECOMMEND_TASTE, R.layout.item_recommend_taste);
        addItemType(RecommendHomeBean.RECOMMEND_NORMAL, R.layout.item_recommend_normal);
        addItemType(RecommendHomeBean.RECOMMEND_ZONE, R.layout.item_recommend_zone);
        addItemType(RecommendHomeBean.RECOMMEND_GRID, R.layout.item_recommend_grid);
        addItemType(RecommendHomeBean.RECOMMEND_FLOW, R.layout.item_recommend_flow);
    }

    public void setRefreshListener(RefreshClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendHomeBean item) {
        // The view type comes from the bean's item type through the multi-item base class, so it
        // matches one of the constants registered in the constructor.
        switch (helper.getItemViewType()) {
            case RecommendHomeBean.RECOMMEND_BANNER:
                MZBannerView banner = helper.getView(R.id.banner);
                // With a null or empty bannerList the banner view is left as it was, and no pages
                // are set.
                if (item.bannerList != null && item.bannerList.size() > 0) {
                    banner.setIndicatorVisible(false);
                    // BannerHolder::new acts as the holder factory, so the banner builds one
                    // BannerHolder for each page it creates.
                    banner.setPages(item.bannerList, BannerHolder::new);
                }
                break;
            case RecommendHomeBean.RECOMMEND_TAB:
                // The four tab entries are all reported as child clicks, and the owner tells them
                // apart by view id.
                helper.addOnClickListener(R.id.rl_recommend_finished)
                        .addOnClickListener(R.id.rl_recommend_category)
                        .addOnClickListener(R.id.rl_recommend_news)
                        .addOnClickListener(R.id.rl_recommend_rank);
                break;
            case RecommendHomeBean.RECOMMEND_L:
                RecyclerView recyclerViewL = helper.getView(R.id.recyclerView);
                // Vertical scrolling is turned off in the nested grid, so vertical drags are left
                // to the outer feed.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                recyclerViewL.setLayoutManager(layoutManager);

                // A new child adapter is created on every bind, including when a recycled row is
                // bound again.
                RecommendGridAdapter adapterL = new RecommendGridAdapter(item.list);

                // the first item spans the whole row
                adapterL.setSpanSizeLookup((gridManager, position) -> {
                    // With 9 items, item 0 fills the first row on its own and items 1 to 8 form
                    // two rows of four columns.
                    if (position == 0) {
                        return 4;
                    } else {
                        return 1;
                    }
                });

                recyclerViewL.setAdapter(adapterL);

                helper.setText(R.id.tv_recommend_name, item.columnName);
                break;
            case RecommendHomeBean.RECOMMEND_ZONE:
                helper.setText(R.id.tv_recommend_name, item.columnName);
                ImageView ivRecommendCover = helper.getView(R.id.iv_recommend_cover);
                // The zone cover uses the two-argument load with no placeholder drawables, and the
                // cover is also a child-click target.
                GlideHelper.loadImage(mContext, item.columnImg, ivRecommendCover);
                helper.addOnClickListener(R.id.iv_recommend_cover);
                break;
            case RecommendHomeBean.RECOMMEND_TASTE:
                ImageView imageView = helper.getView(R.id.iv_recommend_icon);
                // A logged-in user sees their avatar, with the default user drawable passed for
                // both drawable slots. Otherwise a fixed taste icon is shown.
                if (UserLogin.hasLogin()) {
                    GlideHelper.loadImageWithOptions(mContext, R.drawable.user_default, R.drawable.user_default, UserLogin.getUserLogin().getAvatar(), imageView);
                } else {
                    imageView.setImageResource(R.drawable.vc_change_recommend_taste);
                }
                // The whole taste row is a single child-click target.
                helper.addOnClickListener(R.id.root_taste);
                break;
            case RecommendHomeBean.RECOMMEND_GRID:
                RecyclerView recyclerViewNews = helper.getView(R.id.recyclerView);
                TextView tvRecommendLookMore = helper.getView(R.id.tv_recommend_look_more);
                ImageView ivRefresh = helper.getView(R.id.iv_recommend_refresh);

                // Four columns with no span lookup, so unlike the L layout every item takes
                // exactly one cell.
                GridLayoutManager newsManager = new GridLayoutManager(mContext, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                helper.addOnClickListener(R.id.tv_recommend_look_more);

                LinearLayout llRecommendRefresh = helper.getView(R.id.ll_recommend_refresh);

                recyclerViewNews.setLayoutManager(newsManager);

                RecommendGridAdapter adapterNew = new RecommendGridAdapter(item.list);

                recyclerViewNews.setAdapter(adapterNew);

                helper.setText(R.id.tv_recommend_name, item.columnName);

                // showMore and showReplace act as flags: only the value 1 shows the control, and
                // any other value hides it.
                if (item.showMore == 1) {
                    tvRecommendLookMore.setVisibility(View.VISIBLE);
                    tvRecommendLookMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_enter_gray, 0);
                } else {
                    tvRecommendLookMore.setVisibility(View.GONE);
                }

                if (item.showReplace == 1) {
                    llRecommendRefresh.setVisibility(View.VISIBLE);
                } else {
                    llRecommendRefresh.setVisibility(View.GONE);
                }

                // The listener is set on each bind, and the position is read at tap time through
                // getAdapterPosition. It therefore reflects moves made after binding, and it is -1
                // if the row has been removed from the adapter.
                llRecommendRefresh.setOnClickListener(v -> {
                    if (refreshListener != null) {
                        // Hands the listener this row's position and its own refresh icon view.
                        refreshListener.onRefreshClick(helper.getAdapterPosition(), ivRefresh);
                    }
                });

                break;
            case RecommendHomeBean.RECOMMEND_FLOW:
                RecyclerView recyclerViewFlow = helper.getView(R.id.recyclerView);
                LinearLayout llRecommendRefresh2 = helper.getView(R.id.ll_recommend_refresh);
                TextView tvRecommendLookMore2 = helper.getView(R.id.tv_recommend_look_more);
                ImageView ivRefresh2 = helper.getView(R.id.iv_recommend_refresh);
                tvRecommendLookMore2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_enter_gray, 0);


                // Two columns with every flow item in one cell, and vertical scrolling off as in
                // the other nested grids.
                GridLayoutManager gridManager = new GridLayoutManager(mContext, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                helper.addOnClickListener(R.id.tv_recommend_look_more);

                recyclerViewFlow.setLayoutManager(gridManager);

                // These cells are bound by RecommendFlowAdapter, not the grid adapter used by the
                // L and grid rows.
                RecommendFlowAdapter adapterFlow = new RecommendFlowAdapter(item.list);

                recyclerViewFlow.setAdapter(adapterFlow);

                helper.setText(R.id.tv_recommend_name, item.columnName);
                if (item.showMore == 1) {
                    tvRecommendLookMore2.setVisibility(View.VISIBLE);
                    tvRecommendLookMore2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_enter_gray, 0);
                } else {
                    tvRecommendLookMore2.setVisibility(View.GONE);
                }

                if (item.showReplace == 1) {
                    llRecommendRefresh2.setVisibility(View.VISIBLE);
                } else {
                    llRecommendRefresh2.setVisibility(View.GONE);
                }

                llRecommendRefresh2.setOnClickListener(v -> {
                    if (refreshListener != null) {
                        refreshListener.onRefreshClick(helper.getAdapterPosition(), ivRefresh2);
                    }
                });

                break;
            case RecommendHomeBean.RECOMMEND_NORMAL:
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                TextView tvRecommendSubtitle = helper.getView(R.id.tv_recommend_subtitle);
                LinearLayout llRecommendRefresh1 = helper.getView(R.id.ll_recommend_refresh);
                ImageView ivRefresh1 = helper.getView(R.id.iv_recommend_refresh);
                TextView tvRecommendMore = helper.getView(R.id.tv_recommend_look_more);
                // A vertical linear list nested in the feed, with its own vertical scrolling
                // turned off, like the grids.
                LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                RecommendNormalAdapter adapter1 = new RecommendNormalAdapter(item.list);
                recyclerView.setAdapter(adapter1);
                helper.setText(R.id.tv_recommend_name, item.columnName)
                        .setText(R.id.tv_recommend_subtitle, item.columnSubtitle);
                helper.addOnClickListener(R.id.tv_recommend_look_more);

                // The subtitle view is hidden when columnSubtitle is null or empty, so an empty
                // subtitle takes no space.
                if (TextUtils.isEmpty(item.columnSubtitle)) {
                    tvRecommendSubtitle.setVisibility(View.GONE);
                } else {
                    tvRecommendSubtitle.setVisibility(View.VISIBLE);
                }

                if (item.showMore == 1) {
                    tvRecommendMore.setVisibility(View.VISIBLE);
                    tvRecommendMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_enter_gray, 0);
                } else {
                    tvRecommendMore.setVisibility(View.GONE);
                }

                if (item.showReplace == 1) {
                    llRecommendRefresh1.setVisibility(View.VISIBLE);
                } else {
                    llRecommendRefresh1.setVisibility(View.GONE);
                }


                llRecommendRefresh1.setOnClickListener(v -> {
                    if (refreshListener != null) {
                        refreshListener.onRefreshClick(helper.getAdapterPosition(), ivRefresh1);
                    }
                });

                break;
        }
    }

    /**
     * Implemented by the feed's owner to react to the refresh control of grid, flow and normal
     * rows.
     */
    public interface RefreshClickListener {
        void onRefreshClick(int position, ImageView refreshView);
    }

    /**
     * Creates one page view per banner and binds a BannerBean to it. imageView is captured in
     * createView and used in onBind, so createView must run first on each instance.
     */
    public static class BannerHolder implements MZViewHolder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The view is inflated with no parent, so the root element's layout_ attributes are
            // not resolved against a container.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            GlideHelper.loadImage(context, data.bannerImage, imageView);
            // A tap opens the book, passing 0 as the second argument, and then records a banner
            // click for the bookId.
            imageView.setOnClickListener(v -> {
                // bookId is a string parsed to int here, so a null or non-numeric value throws
                // NumberFormatException inside the click handler, before the click is recorded.
                Navigator.getInstance().openBook(context,
                        Integer.parseInt(data.bookId),
                        0,
                        data.categoryId,
                        data.bookName,
                        data.authorId);
                LogControlManager.getInstance().insertOrUpdateBookBannerClick(data.bookId);
            });
        }
    }
}
