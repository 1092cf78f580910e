package com.selnovik.xuetang.webView;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Javascript通信用到的事件bean
 */

public class WebViewBean extends BaseBean
{

    /**
     * data
     */
    public WebViewItemBean data;

    /**
     * 方法
     */
    public String fun;
    
}
