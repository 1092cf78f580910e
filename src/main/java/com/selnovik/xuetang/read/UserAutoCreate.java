/*
 * Wraps one boolean create flag, false by default, read through isIsCreate and set through
 * setIsCreate.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

public class UserAutoCreate extends BaseBean{

    private boolean isCreate;

    public boolean isIsCreate() {
        return isCreate;
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }
}
