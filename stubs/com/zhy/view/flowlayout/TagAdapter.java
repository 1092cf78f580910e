// Stand-in for flowlayout-lib (com.zhy.view.flowlayout), not served: members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Supplies one tag view per item to a {@link TagFlowLayout}. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Lays the tags out again from the data. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
