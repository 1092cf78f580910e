/*
 * Bridges the share dialog's platform choice to ReadActivity.onSharePlatformSelected, passing the
 * selected string through unchanged.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.share.ShareDialog;

final class ReadActivityStringListener implements ShareDialog.PlatformSelectListener {
    private final ReadActivity activity;

    private ReadActivityStringListener(ReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call wraps the given activity in a new listener.
     */
    public static ShareDialog.PlatformSelectListener create(ReadActivity activity) {
        return new ReadActivityStringListener(activity);
    }

    @Override
    public void onPlatformSelected(String string) {
        activity.onSharePlatformSelected(string);
    }
}
