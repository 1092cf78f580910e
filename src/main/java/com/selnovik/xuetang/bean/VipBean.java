package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class VipBean extends BaseBean {
    public String bean; // 优币
    public String diamond; // 钻石
    public int price; // vip 特惠价格
    public String points; // 积分
    public String specalLabel; // 特惠标签
    public int userLevelUpExp; // 升级到下一级的经验
    public int userLevel;   // 用户等级
    /**
     * Stored apart from userLevelUpExp; this class neither relates nor checks the two values.
     */
    public int userCurrentLevelUpExp; // 升级到下一级的经验
    public int discount; // 折扣
}
