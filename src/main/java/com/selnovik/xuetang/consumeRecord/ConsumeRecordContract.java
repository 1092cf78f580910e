/*
 * View callbacks the presenter uses to deliver record lists and detail lists to either activity.
 */
package com.selnovik.xuetang.consumeRecord;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface ConsumeRecordContract {


    interface ConsumeRecordView extends BaseContract.View2 {
        void showRecords(List<ConsumeRecord> recordList);

        void showDetails(List<ConsumeRecordDetail> detailList);
    }
}
