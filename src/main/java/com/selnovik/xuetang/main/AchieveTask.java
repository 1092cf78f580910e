/*
 * BaseBean response carrying six public string fields and no behaviour.
 */
package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

/**
 * @class describe 徒弟完成情况
 */
public class AchieveTask extends BaseBean {
    public String num;
    public String name;
    public String cashNum;
    public String cashName;
    public String residue;
    public String taskName;
}
