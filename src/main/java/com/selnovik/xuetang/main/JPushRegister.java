package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 极光推送注册
 */
public class JPushRegister extends BaseBean {
}
