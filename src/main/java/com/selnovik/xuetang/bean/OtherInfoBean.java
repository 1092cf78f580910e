/*
 * Holds userFans, userFellings, userFocus and userMedal counts, all kept as strings.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class OtherInfoBean extends BaseBean {



    public String userFans;
    public String userFellings;
    public String userFocus;
    public String userMedal; // 勋章数量
}
