/*
 * A plain data holder with a balance type and a balance amount, both kept as strings.
 */
package com.selnovik.xuetang.withdraw;

import com.tortalor.baselayer.base.BaseBean;

public class Balance extends BaseBean {
  public String type;
  public String balance;
}
