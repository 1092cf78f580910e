/*
 * Bean with one isCreate flag. Its accessors are isIsCreate and setIsCreate, so bean tools name
 * the property isCreate.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserAutoCreateModel extends BaseBean {

    /**
     * isCreate : true
     */

    private boolean isCreate;

    public boolean isIsCreate() {
        return isCreate;
    }

    public void setIsCreate(boolean create) {
        isCreate = create;
    }
}
