/*
 * Adds to the base view contract the callback through which the presenter delivers one page of
 * records.
 */
package com.selnovik.xuetang.rewardRecord;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

/**
 * <p>千金记录的契约类</p>
 */

public interface RewardRecordContract {

    interface View2 extends BaseContract.View2 {

        void showRecords(List<RewardRecord> data);
    }
}
