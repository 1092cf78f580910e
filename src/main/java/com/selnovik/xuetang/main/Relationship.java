package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 获取与用户之间的关系类型
 */
public class Relationship extends BaseBean {
    /**
     * A string code, so compare with "0" to "3", not integers.
     */
    public String type;//关系类型,0:我绑定了对方 1:对方绑定了我 2:双向绑定 3:未绑定
}
