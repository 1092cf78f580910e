/*
 * A long press starts a drag of a movable channel in any of four directions. On each step the
 * adapter is asked whether the target also holds a movable channel and, only then, swaps the two.
 * Swiping is turned off by giving no swipe flags.
 */
package com.selnovik.xuetang.video.component.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drags the user's channels (view type 1) within their block of the grid; the adapter moves them.
 * Channels that can't be changed stay where they are.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other adapter gets no drag flags, so nothing can be dragged.
        boolean movable = recyclerView.getAdapter() instanceof ChannelAdapter
                && ((ChannelAdapter) recyclerView.getAdapter()).isMovable(viewHolder.getAdapterPosition());
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(movable ? dragFlags : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        ChannelAdapter adapter = (ChannelAdapter) recyclerView.getAdapter();
        // Checking the target keeps a dragged channel off headers, other channels and unchangeable
        // channels, so an unchangeable one is never pushed aside.
        if (!adapter.isMovable(target.getAdapterPosition())) {
            return false;
        }
        adapter.moveChannel(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * Left empty, because getMovementFlags gives no swipe directions and so no swipe reaches here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
