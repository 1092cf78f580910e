/*
 * Supplies the reading screen's bottom menu as a list adapter. Each position pairs an icon with a
 * title from two parallel arrays, which start with three entries and can be replaced through the
 * setters. Rows are recycled with a holder kept in the view tag, and each bind picks the title
 * colour from the reader's current theme.
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.ui.read.config.ReadSettings;
import com.iyoo.framework.constant.Global;

public class ReadMenuAdapter extends BaseAdapter {
    private int[] icons = {R.drawable.vc_catelog, R.drawable.vc_set, R.drawable.vc_night};
    private String[] titles = {"目录", "设置", "夜间"};
    private Context context;

    public ReadMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Titles are indexed by the same position as icons, so this array must be at least as long as
     * icons or getView throws ArrayIndexOutOfBoundsException.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // Only the icon array sets the item count.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadMenuHolder holder = null;
        if (convertView == null) {
            holder = new ReadMenuHolder();
            // A new row is inflated with the global context and no parent, and its two views are
            // then cached in a holder on the tag.
            convertView = LayoutInflater.from(Global.getInstance().getContext()).inflate(
                    R.layout.read_bottom_menu_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.bottomText);
            holder.icon = (ImageView) convertView.findViewById(R.id.bottomImage);
            convertView.setTag(holder);
        } else {
            holder = (ReadMenuHolder) convertView.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);
        // 主题5为夜间模式
        if (ReadSettings.getInstance().getTheme() == 5) {
            holder.title.setTextColor(Color.parseColor("#f1f1f1"));
        } else {
            holder.title.setTextColor(Color.parseColor("#444444"));
        }
        return convertView;
    }

    class ReadMenuHolder {
        TextView title;

        ImageView icon;

    }
}
