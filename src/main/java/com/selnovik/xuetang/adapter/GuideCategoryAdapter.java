/*
 * Shows CategoryBean names as toggleable entries. The selected state is kept in each bean's
 * isSelect flag, and no more than five can be switched on at once.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.CategoryBean;
import com.iyoo.framework.toast.ToastBuilder;

import java.util.List;

public class GuideCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public GuideCategoryAdapter(@Nullable List<CategoryBean> data) {
        super(R.layout.item_guide_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        TextView textView = helper.getView(R.id.tv_item_category);
        textView.setText(item.categoryName);
        textView.setSelected(item.isSelect);

        // On each tap, the listener counts how many beans in the whole list are selected before it
        // toggles this one.
        textView.setOnClickListener(v -> {
            List<CategoryBean> data = getData();
            int selected = 0;
            for (CategoryBean bean : data) {
                if (bean.isSelect) {
                    selected++;
                }
            }
            // A new selection is refused once five are on, but deselecting always goes through.
            // For example, with 5 selected, tapping an unselected entry shows the limit toast,
            // while tapping a selected one turns it off. A negative adapter position skips the
            // limit check.
            if (helper.getAdapterPosition() >= 0 && !data.get(helper.getAdapterPosition()).isSelect && selected >= 5) {
                new ToastBuilder(mContext).setMessage("最多只能选择5个").show();
                return;
            }
            item.isSelect = !item.isSelect;
            // The full refresh reapplies setSelected on every row from the beans' flags.
            notifyDataSetChanged();
        });

    }
}
