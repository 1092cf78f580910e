/*
 * Renders each SearchHistory as an item_search_delete row that shows its keyword. Because convert
 * casts every item, the data list must contain only SearchHistory objects.
 */
package com.selnovik.xuetang.search;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter {
    public SearchHistoryAdapter(@Nullable List<SearchHistory> data) {
        super(R.layout.item_search_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindItem(viewHolder, (SearchHistory) item);
    }

    protected void bindItem(BaseViewHolder viewHolder, SearchHistory binding) {
        // This registers the record text as a child-click target for the base adapter's
        // child-click callback. SearchActivity reacts through the item-click listener instead.
        viewHolder.setText(R.id.searchRecord, binding.getKeywords())
        .addOnClickListener(R.id.searchRecord);
    }
}
