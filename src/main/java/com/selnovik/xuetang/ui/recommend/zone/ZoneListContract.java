/*
 * Declares the zone list contracts: the presenter contract adds nothing, and the view receives a
 * page of recommended books through showBooks.
 */
package com.selnovik.xuetang.ui.recommend.zone;

import com.selnovik.xuetang.bean.RecommendBookBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class ZoneListContract {
    interface ZoneListPresenterContract<T extends BaseContract.BaseView> extends BaseContract.BasePresenter<T> {
    }
    
    interface ZoneListViewContract extends BaseContract.BaseView {
        void showBooks(ArrayList<RecommendBookBean> booksBeans);
        
    }
}
