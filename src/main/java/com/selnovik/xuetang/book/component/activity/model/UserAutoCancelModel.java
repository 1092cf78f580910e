/*
 * Bean with one isCancel flag. Its accessors are isIsCancel and setIsCancel, so bean tools name
 * the property isCancel.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserAutoCancelModel extends BaseBean {

    /**
     * isCancel : false
     */

    private boolean isCancel;

    public boolean isIsCancel() {
        return isCancel;
    }

    public void setIsCancel(boolean cancel) {
        isCancel = cancel;
    }
}
