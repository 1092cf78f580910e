/*
 * Response bean for the red-dot check; MainActivity reads only message, and "1" shows the dot.
 */
package com.selnovik.xuetang.main;

import com.tortalor.baselayer.base.BaseBean;

public class RedPoint extends BaseBean {
    public String task;
    public String invite;
    public String message;
}
