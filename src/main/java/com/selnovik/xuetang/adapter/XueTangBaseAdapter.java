package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Base of the list adapters over a plain list: subclasses only build each row in getItemView,
 * using the inflater, context and dataSet given here. A null list shows no rows.
 */
public abstract class XueTangBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataSet;
    protected LayoutInflater inflater;
    protected BitmapUtils bitmapUtils;

    public XueTangBaseAdapter(Context context, List<T> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View getItemView(int position, View view, ViewGroup parent);

    @Override
    public int getCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public T getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
