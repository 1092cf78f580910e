/*
 * Holds a region name and the Withdraw entries grouped under it as a BaseBean data holder.
 */
package com.selnovik.xuetang.web.component.activity.withdraw;

import com.selnovik.xuetang.withdraw.Withdraw;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public class WithdrawRegion extends BaseBean{

    public String regionName;
    public List<Withdraw> regionDetails;

}
