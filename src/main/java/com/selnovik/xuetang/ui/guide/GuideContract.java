/*
 * Declares the contract for the guide screens: the view gets the category list and the reply to
 * saving the user's read taste and categories.
 */
package com.selnovik.xuetang.ui.guide;

import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.ReadTasteBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class GuideContract {
    
    interface Presenter<V> extends BaseContract.BasePresenter {
    
    }
    
    public interface View2 extends BaseContract.BaseView {
        
        void showCategories(ArrayList<CategoryBean> categoryBeans);
        
        void onReadTasteSaved(ReadTasteBean readTasteBean);
    }
}
