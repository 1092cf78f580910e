/*
 * Shows each DebugEnum as a row containing only its hint label. It extends BaseListAdapter raw, so
 * the items are cast back to DebugEnum. Rows are reused: a new view is inflated only when there is
 * none to recycle, and its holder is kept in the view's tag.
 */
package com.selnovik.xuetang.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnovik.xuetang.R;

import java.util.ArrayList;

public class DebugAdapter extends BaseListAdapter {
    Context context;
    DebugEnum item;

    public DebugAdapter(Context context, ArrayList<DebugEnum> items) {
        this.context = context;
        // Uses the caller's list itself, so the row order follows DebugActivity's debugEnums.
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugViewHolder holder;
        if (convertView == null) {
            // Inflates without a parent, so the row's layout params from XML are not applied
            // against the ListView.
            convertView = getInflater(context).inflate(R.layout.layout_item_debug, null);
            holder = new DebugViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DebugViewHolder) convertView.getTag();
        }
        // This field is overwritten on every getView call and holds only the most recently drawn
        // item.
        item = (DebugEnum) items.get(position);
        // getHint is a string resource id, so setText(int) resolves it to the localized label.
        holder.txt_hint.setText(item.getHint());
        return convertView;
    }
}
