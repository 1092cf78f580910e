/*
 * A deposit record bean whose amount and coin values are all held as strings. It also has a
 * separate mutable selected flag, read with isSelected and set with setSelected.
 */
package com.selnovik.xuetang.deposit;

import com.tortalor.baselayer.base.BaseBean;

public class Deposit extends BaseBean {
    public String id;
    public String coin;
    public String taskId;
    public String amount;
    public String description;
    public String giveCoin;

    /**
     * Starts false, and changes only through setSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
