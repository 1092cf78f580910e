/*
 * Bean with one isCancel flag. Unlike UserAutoCancelModel, its accessors are isCancel and
 * setCancel, so bean tools name the property cancel.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserBookShelfCancelModel extends BaseBean {


    /**
     * isCancel : false
     */

    private boolean isCancel;

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
