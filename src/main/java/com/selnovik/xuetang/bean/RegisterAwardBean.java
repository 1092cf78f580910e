/*
 * Holds a single award string naming the granted item.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class RegisterAwardBean extends BaseBean {

    public String award; // 奖励的道具名称
}
