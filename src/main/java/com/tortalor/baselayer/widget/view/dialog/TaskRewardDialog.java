package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;

/**
 * RewardDialog whose open button is called receive.
 */
public class TaskRewardDialog extends RewardDialog {

    public TaskRewardDialog(Context context) {
        super(context);
    }

    public TaskRewardDialog setOnReceiveListener(OnOpenListener listener) {
        setOnOpenListener(listener);
        return this;
    }
}
