/*
 * Shows each search-history entry's keywords in the built-in one-line row. The list is held as
 * given, so changes to it show after notifyDataSetChanged.
 */
package com.selnovik.aiyou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnovik.aiyou.bean.SearchHistoryBean;

import java.util.List;

/**
 * The searched keywords, one a row.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final List<SearchHistoryBean> history;

    public SearchHistoryAdapter(List<SearchHistoryBean> history) {
        this.history = history;
    }

    @Override
    public int getCount() {
        // Unlike CommonAdapter, there is no null check, so history must be non-null.
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is itself a TextView, so a row, recycled or new, can be
        // cast directly.
        TextView row = (TextView) (convertView != null ? convertView
                : View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null));
        row.setText(history.get(position).keywords);
        return row;
    }
}
