package com.selnovik.xuetang.bindPhoneNumber;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 绑定手机号码bean
 */
public class BindPhoneNumber extends BaseBean {
    //绑定手机任务类型
    public String taskType;
}
