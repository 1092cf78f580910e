/*
 * Result of a clear request, read through BaseBean's status and message.
 */
package com.selnovik.xuetang.recentlyRead;

import com.tortalor.baselayer.base.BaseBean;

public class RecentlyReadClean extends BaseBean {
}
