package com.selnovik.xuetang.userCenter;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 我的徒弟
 */

public class AcceptList extends BaseBean {

    public String nickname;//昵称
    public String img;//头像
    /**
     * AcceptListAdapter acts only on "0" or "1" here.
     */
    public String isActive;//是否活跃
    public String cash;//贡献的缘币
    public String time;//注册时间

}
