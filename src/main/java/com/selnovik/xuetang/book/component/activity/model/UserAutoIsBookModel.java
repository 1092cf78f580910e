/*
 * Bean with one isAuto flag, exposed as isIsAuto and setIsAuto; it defaults to false.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserAutoIsBookModel extends BaseBean {

    private boolean isAuto;

    public boolean isIsAuto() {
        return isAuto;
    }

    public void setIsAuto(boolean auto) {
        isAuto = auto;
    }
}
