package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class AppVersionBean extends BaseBean {
    public String name; // 版本名称
    public String des; // 版本描述
    /**
     * currentVersion is a long, so versions compare as numbers, not as text.
     */
    public long currentVersion; // 当前版本
    public String downloadUrl; // 下载地址
    public int updateType; // 版本更新类别 0 是无更新 1是普通更新 2是关键更新
}
