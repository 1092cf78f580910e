package com.selnovik.xuetang.recentlyRead;

import com.tortalor.baselayer.base.BaseBean;

/**
 * Empty EventBus marker that the activity posts when showResult reports status 200.
 */
public class RecentlyTalkEvent extends BaseBean{
}
