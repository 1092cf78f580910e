/*
 * Gives the list adapters one row-building path: getView takes the recycled row or inflates
 * layoutId, then hands the row and its item to the subclass's bind. Items stay in the list passed
 * in. setText and bindBook are helpers that subclasses call from bind to fill rows whose layouts
 * have the matching ids.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnovik.aiyou.util.NumberFormatUtil;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * Base of the list adapters: each row is the given layout, filled by bind from its item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int layoutId;
    /**
     * Held as passed, not copied here; a null list reads as empty in getCount, but getItem on it
     * would throw.
     */
    protected final List<T> items;

    public CommonAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    protected abstract void bind(View row, T item, int position);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a place in the list, not to an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so bind must set every view it touches or the
        // previous item's values remain. Inflating with a null parent drops any layout params on
        // the layout's root.
        View row = convertView != null ? convertView : View.inflate(context, layoutId, null);
        bind(row, getItem(position), position);
        return row;
    }

    /**
     * The view with this id must be a TextView inside row, or the cast throws ClassCastException.
     */
    protected static void setText(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** A book row: cover, name, author, summary, word count and whether it is finished. */
    protected void bindBook(View row, String cover, String name, String author, String summary,
                            String words, String progress) {
        Glide.with(context).load(cover).placeholder(R.drawable.img_placeholder)
                .into((ImageView) row.findViewById(R.id.iv_item_book));
        setText(row, R.id.tv_name_item_book, name);
        setText(row, R.id.tv_item_book_author, author);
        setText(row, R.id.tv_item_book_desc, summary);
        // words must be null or decimal integer text: null shows as empty, and text such as "" or
        // "12k" makes Integer.parseInt throw NumberFormatException.
        setText(row, R.id.grid_words, words == null ? "" : NumberFormatUtil.format(Integer.parseInt(words)));
        // Only the text "0" gets the ongoing label; any other value, null included, gets the
        // finished label.
        setText(row, R.id.tv_fenlei, "0".equals(progress) ? "连载" : "完结");
    }
}
