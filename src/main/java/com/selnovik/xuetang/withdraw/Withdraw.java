/*
 * A data holder for one withdraw or exchange option, with cash, coin, task and sales fields, all
 * kept as strings.
 */
package com.selnovik.xuetang.withdraw;

import com.tortalor.baselayer.base.BaseBean;

public class Withdraw extends BaseBean {
  public String cash;
  public String cashOld;
  public String coin;
  public String taskId;
  public String copywriting;
  public String taskName;
  public String details;
  public String mark;
  public String sales;
  public String type;
}
