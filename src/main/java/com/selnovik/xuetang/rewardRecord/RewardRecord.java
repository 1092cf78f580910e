package com.selnovik.xuetang.rewardRecord;

import com.tortalor.baselayer.base.BaseBean;

/**
 * One reward the user gave a book (userRewardLogList): type 1 money, type 0 coins.
 */
public class RewardRecord extends BaseBean {
    private String bookName;
    private String createAt;
    private int type;
    private String coin;

    public String getBookName() {
        return bookName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getType() {
        return type;
    }

    public String getCoin() {
        return coin;
    }
}
