/*
 * Carries two string values: total book length and current reading position.
 */
package com.selnovik.xuetang.read;

import com.tortalor.baselayer.base.BaseBean;

public class ReadBook extends BaseBean{


    public String total; //当书籍总字数
    public String current; //当阅读位置	字数
}
