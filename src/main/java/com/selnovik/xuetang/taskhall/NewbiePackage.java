/*
 * Holds three strings: name, num and taskName.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class NewbiePackage extends BaseBean {

    public String name;
    public String num;
    public String taskName;
}
