/*
 * Public-field bean for a purchased book's name, coin amount and creation time. The coin amount
 * and time are strings, so arithmetic on them needs parsing.
 */
package com.selnovik.xuetang.book.component.activity.model;

import com.tortalor.baselayer.base.BaseBean;

public class UserPurchaseBookModel extends BaseBean {

    /**
     * bookName : 太古神王
     * coin : 30
     * createTime : 1536565158
     */

    public String bookName;
    public String coin;
    public String createTime;
}
