/*
 * A book row in the author's list of own books, holding cover, name, counts and progress, and
 * whether it can be deleted.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.tortalor.baselayer.base.BaseBean;

public class AuthorList extends BaseBean{

    /*
     作者的书籍列表
     */
    public String bookId;
    public String cover;
    public String name;
    public int chapterNum;
    public int process;
    public int words;
    public int talkNum;
    public boolean canDelete;
    public int examineCount;

}
