/*
 * Holds four text values as strings: prentice, num, user and content.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class ApprenticeTitle extends BaseBean {

    public String prentice;
    public String num;
    public String user;
    public String content;

}
