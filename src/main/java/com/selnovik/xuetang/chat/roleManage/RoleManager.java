package com.selnovik.xuetang.chat.roleManage;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Reply to chatBookRoleEdit: the book and chapter the saved roles belong to.
 */
public class RoleManager extends BaseBean {
    private String bookId;
    private String chapterId;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }
}
