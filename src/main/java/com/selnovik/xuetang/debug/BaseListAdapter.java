/*
 * Provides a generic list adapter for an Android ListView, backed by a list of beans. The count
 * comes from size(). getItem and getItemAt look up an item by position. getView hands row building
 * to createItemView, which subclasses override, or they override getView itself. A LayoutInflater
 * is fetched once, on first use, and kept for every later row.
 */
package com.selnovik.xuetang.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tortalor.baselayer.base.BaseBean;

import java.util.ArrayList;

public class BaseListAdapter<T extends BaseBean> extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Subclasses may replace this list outright, as DebugAdapter does; size() still guards against
     * it being set to null.
     */
    protected ArrayList<T> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The inflater comes from the first context passed in and is reused after that, even if a
     * later call passes a different context.
     */
    protected LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    @Override
    public int getCount() {
        return size();
    }

    public int size() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Returns null for any position at or past the end, so with two items, position 2 gives null;
     * a negative position still reaches get() and throws.
     */
    public T getItemAt(int position) {
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup parent) {
        return createItemView(position, view, parent);
    }

    /**
     * Returns null by default, so a subclass must override this or getView to show rows.
     */
    protected View createItemView(int position, View view, ViewGroup parent) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
