/*
 * Holds one boolean flag, false until setIsAuto is called, read back through isIsAuto.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 是否看过这本书自动订阅
 */

public class UserAutoIsBook extends BaseBean {

    private boolean isAuto;

    public boolean isIsAuto() {
        return isAuto;
    }

    public void setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }
}
