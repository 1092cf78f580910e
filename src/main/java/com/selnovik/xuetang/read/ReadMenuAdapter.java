/*
 * Feeds an AdapterView with menu cells, each an icon drawn above a text label, by pairing iconIds
 * and labels at the same index. getCount follows iconIds, and getView reuses a recycled cell
 * through the holder in its tag before setting the drawable and text. Both arrays can be replaced
 * through the setters, and labels must stay at least as long as iconIds.
 */
package com.selnovik.xuetang.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.view.DrawableCenterTextView;

public class ReadMenuAdapter extends BaseAdapter{

    private Context context;

    /**
     * Default icons, matched by index with the entries in labels.
     */
    private int[] iconIds = new int[]{
            R.drawable.selector_book_read_catalog,
            R.drawable.selector_book_read_setting,
            R.drawable.selector_book_read_donate,
            R.drawable.selector_book_read_review};
    private String[] labels = {"目录", "设置", "捧场", "评论"};

    public ReadMenuAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * labels must have at least iconIds.length entries, or getView throws
     * ArrayIndexOutOfBoundsException at the positions past its end.
     */
    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    /**
     * getCount follows this array, so its length sets the number of cells.
     */
    public void setIconIds(int[] iconIds) {
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id for that position, boxed as an Integer.
        return iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReadMenuViewHolder viewHolder;

        if(convertView == null)
        {
            viewHolder = new ReadMenuViewHolder();

            // Inflation uses the application instance, not the context field.
            convertView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.read_bottom_menu, null);

            viewHolder.iconText = (DrawableCenterTextView)convertView.findViewById(R.id.bottomImage);

            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled view already carries its holder in its tag, so the findViewById lookup is
            // skipped.
            viewHolder = (ReadMenuViewHolder)convertView.getTag();
        }

        // The drawable is loaded again on every call because a reused cell may last have shown
        // another position.
        Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(iconIds[position]);
        /// 这一步必须要做,否则不会显示.

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The drawable goes in the top slot, which puts the icon above the label text.
        viewHolder.iconText.setCompoundDrawables(null, drawable, null, null);
        viewHolder.iconText.setText(labels[position]);

        return convertView;
    }

    class ReadMenuViewHolder {
        DrawableCenterTextView iconText;
    }

}
