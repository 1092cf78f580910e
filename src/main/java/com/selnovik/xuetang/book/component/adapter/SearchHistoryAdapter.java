/*
 * Binds search history strings through data binding. Each row gets its history text, and clicks on
 * its delete button go to the adapter's child-click listener.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.databinding.ComponentBookItemSearchHistoryBinding;

import java.util.List;

/**
 * 搜索历史记录
 */

public class SearchHistoryAdapter extends BaseQuickAdapter {

    public SearchHistoryAdapter(@Nullable List data) {
        super(R.layout.component_book_item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHistory(helper, (String) item);
    }

    /**
     * 绑定数据到item
     */
    protected void bindHistory(BaseViewHolder helper, String item) {
        // Binds the row view to its generated binding. The text and the delete listener are set
        // only when a non-null binding comes back.
        ComponentBookItemSearchHistoryBinding dataBinding = DataBindingUtil.bind(helper.itemView);
        if (dataBinding != null) {
            dataBinding.setHistory(item);
            helper.addOnClickListener(R.id.fl_delete);
        }
    }
}
