/*
 * Groups the view interface the presenter drives, adding a callback that receives a loaded list of
 * records.
 */
package com.selnovik.xuetang.signRecord;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public class SignRecordContract {
    interface SignRecordView extends BaseContract.View2 {
        void showSignRecords(List<SignRecord> list);
    }
}
