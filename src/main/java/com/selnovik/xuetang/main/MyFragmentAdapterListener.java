/*
 * Adapts a MyFragment to EnvelopeDialog.OpenListener. The private constructor forces creation
 * through create, and each onOpen forwards to the fragment's claimRedEnvelope.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.view.dialog.EnvelopeDialog;

final class MyFragmentAdapterListener implements EnvelopeDialog.OpenListener {

    private final MyFragment fragment;

    private MyFragmentAdapterListener(MyFragment fragmentParam) {
        this.fragment = fragmentParam;
    }

    public static EnvelopeDialog.OpenListener create(MyFragment fragmentParam) {
        return new MyFragmentAdapterListener(fragmentParam);
    }

    @Override
    public void onOpen() {
        fragment.claimRedEnvelope();
    }

}
