/*
 * A shared, stateless channel click callback that forwards each click's view and position straight
 * to the static EditChannelActivity.onItemViewClicked.
 */
package com.selnovik.xuetang.community;

import android.view.View;

final class ChannelItemClickListener implements ChannelAdapter.ChannelClickListener {
    /**
     * One instance serves every caller, which works because the class keeps no fields.
     */
    private static final ChannelItemClickListener instance = new ChannelItemClickListener();

    private ChannelItemClickListener() {
    }

    public static ChannelAdapter.ChannelClickListener getInstance() {
        return instance;
    }

    @Override
    public void onChannelClick(View view, int position) {
        EditChannelActivity.onItemViewClicked(view, position);
    }
}
