/*
 * A click listener bound to one InformationFragment that passes the clicked view to the fragment's
 * hideGuide. The private constructor leaves create as the only way to build one.
 */
package com.selnovik.xuetang.community;

import android.view.View;

final class InformationClickListener implements android.view.View.OnClickListener {
    private final InformationFragment fragment;

    private InformationClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    public static android.view.View.OnClickListener create(InformationFragment fragment) {
        return new InformationClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideGuide(view);
    }
}
