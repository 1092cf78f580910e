/*
 * Declares a bean type that adds nothing to BaseBean.
 */
package com.selnovik.xuetang.userWallet;

import com.tortalor.baselayer.base.BaseBean;

public class ChannelGive extends BaseBean{

}
