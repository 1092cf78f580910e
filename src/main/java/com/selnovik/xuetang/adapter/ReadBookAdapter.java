/*
 * Binds books to the cells of a three-column grid, showing cover, name and author and registering
 * the cell root for child-click callbacks. Each cell's gravity and side margins depend on its
 * column, which is worked out from the adapter position. The outer columns sit 20dp in from the
 * grid edges and the middle column stays centred.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.OtherBookBean;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.utils.DensityUtils;

import java.util.List;

public class ReadBookAdapter extends BaseQuickAdapter<OtherBookBean, BaseViewHolder> {
    public ReadBookAdapter(@Nullable List<OtherBookBean> data) {
        super(R.layout.item_book_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherBookBean item) {
        ImageView imageView = helper.getView(R.id.iv_book_read_cover);
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, imageView);
        helper.setText(R.id.tv_book_read_name, item.bookName)
                .setText(R.id.tv_book_read_read, item.bookAuthorName);
        // Clicks on ll_root are reported through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_root);
        LinearLayout linearLayout = helper.getView(R.id.ll_root);
        // 三列网格：右列靠右，中列居中，左列靠左
        if (helper.getAdapterPosition()%3 == 2){
            linearLayout.setGravity(Gravity.RIGHT);
            // The cast requires the RecyclerView to use a GridLayoutManager; the 20dp margin is
            // converted to pixels for the current density.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
            params.rightMargin = DensityUtils.getInstance().dp2px(mContext, 20f);
            // Every branch writes both margins, because a recycled view may arrive with the
            // margins of another column; e.g. position 5 gives 5 % 3 = 2, the right column.
            params.leftMargin = 0;
            linearLayout.setLayoutParams(params);
        }else if (helper.getAdapterPosition()%3 == 1){
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            linearLayout.setLayoutParams(params);
        }else {
            linearLayout.setGravity(Gravity.LEFT);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
            params.leftMargin = DensityUtils.getInstance().dp2px(mContext, 20f);
            params.rightMargin = 0;
            linearLayout.setLayoutParams(params);
        }
    }
}
