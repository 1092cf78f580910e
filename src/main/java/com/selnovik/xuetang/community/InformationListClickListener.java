/*
 * A click listener holding an InformationFragment and a raw list. On each click it hands the list
 * and the clicked view to the fragment's onAdDialogClick.
 */
package com.selnovik.xuetang.community;

import android.view.View;

import java.util.List;

final class InformationListClickListener implements android.view.View.OnClickListener {
    private final InformationFragment fragment;
    /**
     * The list reference is kept as given, so changes the caller makes to that list later are seen
     * at click time.
     */
    private final List channels;

    private InformationListClickListener(InformationFragment fragment, List channels) {
        this.fragment = fragment;
        this.channels = channels;
    }

    public static android.view.View.OnClickListener create(InformationFragment fragment, List channels) {
        return new InformationListClickListener(fragment, channels);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onAdDialogClick(this.channels, view);
    }
}
