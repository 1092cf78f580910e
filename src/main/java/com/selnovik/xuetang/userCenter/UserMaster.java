package com.selnovik.xuetang.userCenter;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Master record shown by MyMasterActivity. Every value is a String, so numeric fields are parsed
 * there, for example ingotCount through Integer.valueOf.
 */
public class UserMaster extends BaseBean {

    public String id;
    public String masterId;
    public String nickname;
    public String avatar;
    public String apprenticeCount;
    public String expectedIncome;
    public String ingotThreshold;
    public String ingotCount;
    public String everyDayIngotThreshold;
}
