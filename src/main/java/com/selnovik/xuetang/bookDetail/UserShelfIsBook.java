/*
 * Bean holding one shelf flag, read by isShelf and false until setShelf changes it.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class UserShelfIsBook extends BaseBean {
    private boolean isShelf;

    public boolean isShelf() {
        return isShelf;
    }

    public void setShelf(boolean shelf) {
        isShelf = shelf;
    }
}
