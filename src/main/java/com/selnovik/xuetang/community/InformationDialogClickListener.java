/*
 * A dialog button listener bound to one InformationFragment. Each click forwards the dialog and
 * the pressed button's code unchanged to the fragment's onNewsRuleConfirm.
 */
package com.selnovik.xuetang.community;

import android.content.DialogInterface;

final class InformationDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private final InformationFragment fragment;

    private InformationDialogClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    public static android.content.DialogInterface.OnClickListener create(InformationFragment fragment) {
        return new InformationDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onNewsRuleConfirm(dialog, which);
    }
}
