/*
 * Bean with one isShelf flag exposed as isShelf and setShelf, so bean tools name the property
 * shelf while the field keeps its is prefix.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserShelfIsBookModel extends BaseBean {

    /**
     * isShelf : true
     */

    private boolean isShelf;

    public boolean isShelf() {
        return isShelf;
    }

    public void setShelf(boolean shelf) {
        isShelf = shelf;
    }
}
