/*
 * Declares the view and presenter contracts for the ranking screen, where the view additionally
 * receives a loaded list of ranking books.
 */
package com.selnovik.xuetang.ui.recommend.rank;

import com.selnovik.xuetang.bean.RankBookBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class RankContract {
    interface View2 extends BaseContract.BaseView{

        void  showRankBooks(ArrayList<RankBookBean> books);
    }

    interface Presenter<T extends BaseContract.BaseView> extends BaseContract.BasePresenter<T> {

    }
}
