/*
 * Data bean describing the newest app version: name, download link, description, update type,
 * current version and minimum supported version.
 */
package com.selnovik.xuetang.start;

import com.tortalor.baselayer.base.BaseBean;

/**
 * 最新版本
 */

public class LastVersion extends BaseBean {
    public String name;        //最新版本
    public String downloadUrl;    //下载链接
    public String des;
    public int updateType;
    public String currentVersion; //当前版本
    public String minSupport; //最低支持版本

}
