/*
 * Shows a list of strings, one per row, using the item_report layout, and reuses recycled rows
 * through a holder stored in each row's tag.
 */
package com.selnovik.xuetang.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnovik.xuetang.R;

import java.util.ArrayList;

public class ReportListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> items;
    LayoutInflater inflater;
    /**
     * Holds the holder of the row bound last; each getView call overwrites it.
     */
    ReportListAdapter.ReportViewHolder holder;


    public ReportListAdapter(Context context, ArrayList<String> items){
        this.context=context;
        // The list is kept by reference, not copied, so getCount always reads its current size;
        // changes show after notifyDataSetChanged.
        this.items = items;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null){
            holder=new ReportViewHolder();
            convertView=inflater.inflate(R.layout.item_report,null);
            holder.label = (TextView)convertView.findViewById(R.id.item_report_text);
            convertView.setTag(holder);
        }else{
            // A recycled row keeps its holder in the tag, so the TextView lookup is skipped.
            holder=(ReportViewHolder)convertView.getTag();
        }

        // position must be below items.size(), or the list's get throws IndexOutOfBoundsException.
        holder.label.setText(items.get(position));
        return convertView;
    }

    class ReportViewHolder {
        TextView label;
    }
}
