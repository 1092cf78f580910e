package com.tortalor.baselayer.widget.view.reward;

import android.content.Context;

/**
 * The welfare reward notice under the names the reader uses.
 */
public class WelfareDialog extends com.tortalor.baselayer.widget.view.dialog.WelfareDialog {

    public WelfareDialog(Context context) {
        super(context);
    }

    public WelfareDialog setOutsideCancel(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setCancelable(cancel);
        return this;
    }

    public WelfareDialog setHeadline(String headline) {
        setTitle(headline);
        return this;
    }

    public WelfareDialog setSubHeadline(String subHeadline) {
        setSubtitle(subHeadline);
        return this;
    }

    public void showDialog() {
        show();
    }
}
