/*
 * Bean holding one cancel flag, read by isCancel and false until setCancel changes it.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class UserBookShelfCancel extends BaseBean {
    private boolean isCancel;

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
