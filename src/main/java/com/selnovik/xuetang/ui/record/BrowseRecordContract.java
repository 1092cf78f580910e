/*
 * Declares the reading-record contracts. The view receives a page of records through showRecords.
 * For a chosen record it receives the chapter list through showChapters, with the record, sort and
 * remark passed back unchanged.
 */
package com.selnovik.xuetang.ui.record;

import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class BrowseRecordContract {
    interface BrowseRecordPresenterContract<T extends BaseContract.BaseView> extends BaseContract.BasePresenter<T> {
    }
    
    public interface BrowseRecordViewContract extends BaseContract.BaseView {
        void showRecords(ArrayList<BrowseRecordBean> books);
        
        void showChapters(ArrayList<DirectoryBean> book, BrowseRecordBean records, int sort, String reMark);
        
    }
}
