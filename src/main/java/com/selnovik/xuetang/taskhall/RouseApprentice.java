/*
 * One list row's data: a phone number and a nickname.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class RouseApprentice extends BaseBean {

    public String phone;
    public String nickName;

}
