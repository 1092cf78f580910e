/*
 * Bean holding a file digest and the isParse flag that StartActivity caches in memory.
 */
package com.selnovik.xuetang.start;

import com.tortalor.baselayer.base.BaseBean;

public class H5LocalParse extends BaseBean {

    public String fileMd5;

    public boolean isParse;
}
