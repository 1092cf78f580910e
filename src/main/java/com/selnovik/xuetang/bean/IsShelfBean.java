/*
 * Carries whether a book is on the shelf, plus a chapter count.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class IsShelfBean extends BaseBean {

    public boolean isBookShelf;
    public int chapterNum;
}
