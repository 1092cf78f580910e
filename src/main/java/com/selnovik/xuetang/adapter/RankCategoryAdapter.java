/*
 * Lists rank categories and marks one as selected by comparing each row's adapter position with
 * selectedPosition, which starts at the first row.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.RankCategoryBean;

import java.util.List;

public class RankCategoryAdapter extends BaseQuickAdapter<RankCategoryBean, BaseViewHolder> {
    private int selectedPosition = 0;

    public RankCategoryAdapter(@Nullable List<RankCategoryBean> data) {
        super(R.layout.item_category_rank, data);
    }

    /**
     * Stores the index and redraws every row, so the old highlight is cleared and the new one set
     * in one pass. An index outside the list leaves no row highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RankCategoryBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.category);
        tvName.setSelected(helper.getAdapterPosition() == selectedPosition);
    }
}
