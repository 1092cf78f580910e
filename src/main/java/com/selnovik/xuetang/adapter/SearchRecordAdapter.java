/*
 * Shows the search history as a plain list. Each SearchHistoryRecord is bound to
 * item_search_record by writing its word into the single text view, and the adapter sets no click
 * handling of its own.
 */
package com.selnovik.xuetang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.record.SearchHistoryRecord;

import java.util.List;

public class SearchRecordAdapter extends BaseQuickAdapter<SearchHistoryRecord, BaseViewHolder> {
    public SearchRecordAdapter(List<SearchHistoryRecord> data) {
        super(R.layout.item_search_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryRecord item) {
        helper.setText(R.id.tv_search_name,item.word);
    }
}
