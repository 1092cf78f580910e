/*
 * Serializable holder of one AcceptShareBean per share channel; a channel that is not set stays
 * null.
 */
package com.selnovik.xuetang.taskhall;

import java.io.Serializable;

public class AcceptShareBeans implements Serializable {

    public AcceptShareBean WECHAT;
    public AcceptShareBean WECHATTIMELINE;
    public AcceptShareBean QQ;
    public AcceptShareBean SMS;


}
