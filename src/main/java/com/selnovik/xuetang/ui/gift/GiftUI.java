/*
 * Shows a new user's gift books and lets them put books on the shelf or go to the store tab. On
 * start it asks GiftPresenter for gifts using the cached sex and category. showGifts marks every
 * book checked, item taps toggle that flag, and the add button joins the checked book ids into a
 * comma list for addBooksToShelf. A successful add arrives in onShelfAdded, which switches to the
 * shelf tab and closes this screen. initData uses the presenter created in initEvent, so initEvent
 * must run first.
 */
package com.selnovik.xuetang.ui.gift;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.GiftAdapter;
import com.selnovik.xuetang.binding.GiftBinding;
import com.selnovik.xuetang.bean.GifBean;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftUI extends BaseUI implements GiftContract.View2 {
    
    private GiftBinding binding;
    
    private GiftPresenter presenter;
    
    private GiftAdapter adapter;
    
    @Override
    protected void initData() { //这里是初始化数据的
        // Sex is the int cached by the guide screens; String.valueOf turns it into the readTaste
        // text the presenter sends.
        int sex = CacheStore.getInstance().getSex();
        String category = CacheStore.getInstance().getCategory();
        presenter.submitReward(String.valueOf(sex), category);
    }
    
    @Override
    protected void initEvent() { //这里是设置动作事件的
        
        
        // Created here rather than in initView, and detached again in onDestroy.
        presenter = new GiftPresenter();
        presenter.setView(this);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        
        // Starts with no data; showGifts fills it once the reply arrives.
        adapter = new GiftAdapter(null);
        binding.recyclerView.setAdapter(adapter);
        
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            List<GifBean> gifBeanList = adapter.getData();
            // Flips the tapped book's check flag and redraws the list; the add button reads this
            // flag.
            boolean isCheck = gifBeanList.get(position).check;
            gifBeanList.get(position).check = !isCheck;
            adapter.notifyDataSetChanged();
            
        });
        
        binding.tvGiftAddShelf.setOnClickListener((view) -> {
            List<GifBean> gifBeanList = adapter.getData();
            // If nothing has loaded there is nothing to send, so the tap is ignored.
            if (gifBeanList == null || gifBeanList.size() == 0) {
                return;
            }
            // Builds a comma list of checked ids. With books 12 and 40 checked, the loop yields
            // "12" and then "12,40".
            String bookIds = "";
            for (GifBean gifBean : gifBeanList) {
                if (gifBean.check) {
                    if (TextUtils.isEmpty(bookIds)) {
                        bookIds = bookIds + gifBean.bookId;
                    } else {
                        bookIds = bookIds + "," + gifBean.bookId;
                    }
                }
            }
            // When no book is checked, a toast asks the user to choose books and no request is
            // sent.
            if (TextUtils.isEmpty(bookIds)) {
                new ToastBuilder(getActivity()).setText("请选择您要添加的书籍").show();
                return;
            }
            int sex = CacheStore.getInstance().getSex();
            String categoryIds = CacheStore.getInstance().getCategory();
            presenter.addBooksToShelf(bookIds, String.valueOf(sex), categoryIds);
        });
        binding.tvGiftGoMall.setOnClickListener((view) -> {
            // Opens tab 1 and closes every activity except TabUI, then posts TAB_RECOMMEND.
            Navigator.getInstance().openTab(getActivity(), 1);
            ActivityUtils.finishOtherActivities(TabUI.class);
            eventBus.post("TAB_RECOMMEND", "");
            
            int sex = CacheStore.getInstance().getSex();
            String category = CacheStore.getInstance().getCategory();
            // The presenter call has empty callbacks, so finish does not wait for its result.
            presenter.submitRewardIntoShelf(String.valueOf(sex), category);
            finish();
        });
        
    }
    
    @Override
    protected void initView() {//这里是viewbinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift);
        
    }
    
    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }
    
    @Override
    public void showError() {
        
    }
    
    @Override
    public void hideError() {
        
    }
    
    @Override
    public void showLoading() {
        
    }
    
    @Override
    public void hideLoading() {
        
    }
    
    @Override
    public void showGifts(ArrayList<GifBean> gifBeans) {
        // Every returned book starts checked, so by default the add button sends all of them.
        Iterator<GifBean> iterator = gifBeans.iterator();
        while (iterator.hasNext()) {
            iterator.next().check = true;
        }
        adapter.setNewData(gifBeans);
        
    }
    
    @Override
    public void onShelfAdded(BaseBean o) {
        // Opens tab 0, posts TAB_SHELF and BOOK_SHEKF_REFRESH for listeners elsewhere, then closes
        // this screen.
        Navigator.getInstance().openTab(getActivity(), 0);
        ActivityUtils.finishOtherActivities(TabUI.class);
        eventBus.post("TAB_SHELF", "");
        eventBus.post("BOOK_SHEKF_REFRESH", "");
        finish();
    }
}
