/*
 * Forwards list row clicks to ReadActivity.onListItemClick together with the list supplied at
 * creation.
 */
package com.selnovik.xuetang.read;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class ReadActivityListItemClickListener implements AdapterView.OnItemClickListener {
    private final ReadActivity activity;
    /**
     * Holds the caller's list reference, not a copy, so the activity sees later edits to it;
     * position is passed through unchanged and is not checked against this list's size.
     */
    private final List items;

    private ReadActivityListItemClickListener(ReadActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public static AdapterView.OnItemClickListener create(ReadActivity activity, List items) {
        return new ReadActivityListItemClickListener(activity, items);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onListItemClick(items, parent, view, position, id);
    }
}
