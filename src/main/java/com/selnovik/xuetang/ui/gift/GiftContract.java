/*
 * Declares the contract between the gift screen and its presenter: the view gets the gift book
 * list and the reply to adding books to the shelf.
 */
package com.selnovik.xuetang.ui.gift;

import com.selnovik.xuetang.bean.GifBean;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.base.BaseContract;

import java.util.ArrayList;

public class GiftContract {
    
    interface Presenter<V> extends BaseContract.BasePresenter {
    
    }
    
    public interface View2 extends BaseContract.BaseView {
        
        void showGifts(ArrayList<GifBean> gifBeans);
        
        void onShelfAdded(BaseBean o);
    }
}
