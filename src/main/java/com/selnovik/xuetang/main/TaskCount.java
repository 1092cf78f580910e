package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 获取我的任务完成数量接口返回封装
 */
public class TaskCount extends BaseBean {

    /**
     * Holds only the done count; the total is not part of this response.
     */
    public String current; //当前任务完成个数 e.g.当前进度0/1中的0

}
