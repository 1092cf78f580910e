/*
 * Shows two caller-owned lists as one flat grid and maps adapter positions to list indexes by
 * offsets. The lists are held by reference, not copied, so clicks and drags change the caller's
 * own lists in place. ItemDragHelperCallback reads isMovable and calls moveChannel while dragging,
 * and clicks move channels between the lists and redraw the whole grid.
 */
package com.selnovik.xuetang.video.component.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovik.xuetang.video.component.R;
import com.tortalor.baselayer.database.ChannelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The channel grid of the video channel editor: a header, the user's channels (type 1), a second
 * header and the other channels (type 3). Tapping one of the user's channels moves it to the
 * others (unless it can't be changed), tapping another channel adds it to the user's; the
 * user's channels are reordered by dragging (touchHelper, with ItemDragHelperCallback).
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both header types use the header layout, and both channel types use the channel item layout.
     */
    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_MORE_HEADER = 2;
    private static final int TYPE_MORE = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<ChannelModel> myChannels;
    private final List<ChannelModel> moreChannels;
    private OnItemClickListener listener;

    public ChannelAdapter(Context context, ItemTouchHelper touchHelper, List<ChannelModel> myChannels, List<ChannelModel> moreChannels) {
        this.inflater = LayoutInflater.from(context);
        this.myChannels = myChannels;
        this.moreChannels = moreChannels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Take 3 user channels: position 0 is the first header, 1 to 3 are the user's channels, 4
        // is the second header and 5 onwards are the other channels.
        if (position == 0) return TYPE_MY_HEADER;
        if (position <= myChannels.size()) return TYPE_MY;
        if (position == myChannels.size() + 1) return TYPE_MORE_HEADER;
        return TYPE_MORE;
    }

    @Override
    public int getItemCount() {
        // The 2 counts the two headers, which show even when both lists are empty.
        return myChannels.size() + moreChannels.size() + 2;
    }

    /** The user's channels, in their order. */
    public List<ChannelModel> getMyChannels() {
        return myChannels;
    }

    /** The user's channels, then the others (state "0"). */
    public List<ChannelModel> getAllChannels() {
        // A new list, so changing it leaves the adapter's two lists alone.
        List<ChannelModel> all = new ArrayList<>(myChannels);
        all.addAll(moreChannels);
        return all;
    }

    boolean isMovable(int position) {
        // Subtracting 1 skips the first header to get the index in myChannels. Headers, other
        // channels and unchangeable channels all give false.
        return getItemViewType(position) == TYPE_MY && !isFixed(myChannels.get(position - 1));
    }

    void moveChannel(int from, int to) {
        // Swaps the two entries, at the positions less one for the header. notifyItemMoved lets
        // the RecyclerView animate the single move instead of redrawing everything.
        Collections.swap(myChannels, from - 1, to - 1);
        notifyItemMoved(from, to);
    }

    private static boolean isFixed(ChannelModel channel) {
        // Calls equals on the enum's value, so the channel's state field is only read, never
        // dereferenced.
        return ChannelModel.StateType.CHANNEL_UNMODIFIABLE.getValue().equals(channel.state);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean header = viewType == TYPE_MY_HEADER || viewType == TYPE_MORE_HEADER;
        // Both layouts must contain a TextView with id channelName, because onBindViewHolder looks
        // it up for every type.
        View view = inflater.inflate(header ? R.layout.component_video_item_channel_header
                : R.layout.component_video_item_channel, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough when views
        // are found at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.channelName);
        switch (getItemViewType(position)) {
            case TYPE_MY_HEADER:
                name.setText(R.string.my_channels);
                break;
            case TYPE_MORE_HEADER:
                name.setText(R.string.more_channels);
                break;
            case TYPE_MY:
                name.setText(myChannels.get(position - 1).channelName);
                // The listener reads holder.getAdapterPosition when tapped, not the bound
                // position. This keeps it right after drags have moved the item since binding.
                holder.itemView.setOnClickListener(v -> onMyChannelClick(holder, v));
                break;
            default:
                // The index is the position less the user count and both headers. With 3 user
                // channels, position 5 gives index 0.
                name.setText(moreChannels.get(position - myChannels.size() - 2).channelName);
                holder.itemView.setOnClickListener(v -> onMoreChannelClick(holder, v));
                break;
        }
    }

    private void onMyChannelClick(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        ChannelModel channel = myChannels.get(position - 1);
        // An unchangeable channel stays put, but the click listener is still told about the tap.
        if (!isFixed(channel)) {
            myChannels.remove(channel);
            channel.setState(ChannelModel.StateType.CHANNEL_UNSELECTED.getValue());
            // The channel goes to the front of the other channels with the unselected state.
            // notifyDataSetChanged is used because the second header and every later position
            // shift.
            moreChannels.add(0, channel);
            notifyDataSetChanged();
        }
        // The position reported is the one the channel had before it moved.
        if (listener != null) listener.onItemClick(view, position);
    }

    private void onMoreChannelClick(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // The channel is removed from the other channels and appended to the end of the user's
        // channels with the selected state.
        ChannelModel channel = moreChannels.remove(position - myChannels.size() - 2);
        channel.setState(ChannelModel.StateType.CHANNEL_SELECTED.getValue());
        myChannels.add(channel);
        notifyDataSetChanged();
        if (listener != null) listener.onItemClick(view, position);
    }
}
