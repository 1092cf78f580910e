/*
 * Lists DownloadItem entries as formatted directory names in a dialog and highlights one of them.
 * setSelectedPosition writes a selected flag into every item of the data list and then redraws.
 * convert picks the text color from each item's own flag, not from the stored position.
 */
package com.selnovik.xuetang.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.utils.BookInfoFormartUtil;

import java.util.List;

public class DirectoryDialogAdapter extends BaseQuickAdapter<DownloadItem, BaseViewHolder> {
    /**
     * -1 means nothing is selected, because no list index matches it in the loop below.
     */
    private int selectedPosition = -1;

    public DirectoryDialogAdapter(@Nullable List<DownloadItem> data) {
        super(R.layout.item_directory_dialog, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        List<DownloadItem> data = getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // At most one item ends up flagged. For example, position 2 in a list of 5 sets
                // item 2 to true and the other four to false, and an out-of-range position clears
                // them all.
                if (i == selectedPosition) {
                    data.get(i).setSelected(true);
                } else {
                    data.get(i).setSelected(false);
                }
            }
        }
        // The full redraw makes convert re-read every flag, and it runs even when the data list is
        // null.
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, DownloadItem item) {
        TextView textView = helper.getView(R.id.tv_directory_name);
        helper.setText(R.id.tv_directory_name, BookInfoFormartUtil.formatSummary(item.getName()));
        // Selected rows get the first color and all others the second. Both branches set a color,
        // so a recycled view never keeps a stale one.
        if (item.isSelected()) {
            textView.setTextColor(Color.parseColor("#3399ff"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }
}
