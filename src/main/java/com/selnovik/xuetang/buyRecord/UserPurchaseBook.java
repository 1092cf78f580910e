/*
 * Data record for one purchase row: coins spent, creation time and book name, all kept as strings.
 */
package com.selnovik.xuetang.buyRecord;

import com.tortalor.baselayer.base.BaseBean;

public class UserPurchaseBook extends BaseBean{
     public String coin;
     public String createTime;
     public String bookName;
}
