package com.selnovik.xuetang.recentlyRead;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Empty EventBus marker that makes the book fragment reload its list.
 */
public class RecentlyReadEvent extends BaseBean{
}
