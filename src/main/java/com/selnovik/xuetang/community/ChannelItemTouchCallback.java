/*
 * Drives drag-to-reorder for a channel RecyclerView through ItemTouchHelper, with swiping off.
 * getMovementFlags and onMove both consult isFixedItem, so an unmodifiable channel can neither be
 * picked up nor dropped onto. Accepted moves are passed to the adapter when it implements
 * OnItemMoveListener. Holders implementing ItemTouchViewHolder are told when a drag starts and
 * when it ends.
 */
package com.selnovik.xuetang.community;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ChannelItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * With long-press drag off, a drag starts only when startDrag is called on the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        if (isFixedItem(recyclerView, viewHolder)) {
            return makeMovementFlags(dragFlags, 0);
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts may move in all four directions, and any other layout manager only up and
        // down. Swipe flags are always 0.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items only swap with items of the same view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        if (isFixedItem(recyclerView, target)) {
            return false;
        }

        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener onItemMoveListener = (OnItemMoveListener) recyclerView.getAdapter();
            // The adapter has to reorder its own data, since this only passes the two positions:
            // dragging 4 onto 6 sends (4, 6).
            onItemMoveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }

        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With swiping disabled, any non-idle state reaching this point is a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemCleared();
        }

        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Only view type 1 is checked, and its adapter position is treated as one past its index in
     * getSelectedChannels(), so position 3 reads index 2. Other types, and adapters that are not a
     * ChannelAdapter, never count as fixed.
     */
    private boolean isFixedItem(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 不可修改的频道不能拖拽
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int type = adapter.getItemViewType(position);
        if (adapter instanceof ChannelAdapter) {
            ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
            if (type == 1) {
                position -= 1;
                NewsChannelList myChannel = channelAdapter.getSelectedChannels().get(position);
                if (NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue().equals(myChannel.state)) {
                    return true;
                }
            }
        }

        return false;
    }
}
