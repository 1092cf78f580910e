/*
 * Wraps one boolean cancel flag, false by default, read through isIsCancel and set through
 * setIsCancel.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

public class UserAutoCancel extends BaseBean{

    private boolean isCancel;

    public boolean isIsCancel() {
        return isCancel;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }
}
