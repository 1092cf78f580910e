/*
 * Second step of the reading guide: shows the categories for the cached sex in a two-column grid
 * and lets the user pick favorites. Start joins the selected ids and caches them. A logged-in
 * user's choice is then saved to the server, and the gift screen opens when the reply has status
 * 200; a logged-out user goes straight to the gift screen. Skip goes home instead. initData builds
 * the adapter and presenter and loads categories; the click handlers set in initEvent read that
 * adapter only when tapped.
 */
package com.selnovik.xuetang.ui.guide;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.GuideCategoryAdapter;
import com.selnovik.xuetang.binding.CategoryListBinding2;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.ReadTasteBean;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideTwoUI extends BaseUI implements GuideContract.View2 {
    
    private CategoryListBinding2 binding;
    
    private GuidePresenter presenter;
    
    private GuideCategoryAdapter adapter;
    
    @Override
    protected void initEvent() { //这里是设置动作事件的
        binding.tvStart.setOnClickListener((view) -> {
            // Builds two strings in one pass: categoryId holds ids only, and categoryIds holds
            // each id followed by its name. For selected ids 3 and 7 named Wuxia and Romance, they
            // become "3,7" and "3Wuxia,7Romance".
            String categoryId = "";
            String categoryIds = "";
            List<CategoryBean> categoryBeans = adapter.getData();
            for (CategoryBean categoryBean : categoryBeans) {
                if (categoryBean.isSelect) {
                    if (TextUtils.isEmpty(categoryId)) {
                        categoryId = categoryBean.categoryId;
                        categoryIds = categoryBean.categoryId + categoryBean.categoryName;
                    } else {
                        categoryId = categoryId + "," + categoryBean.categoryId;
                        categoryIds = categoryIds + "," + categoryBean.categoryId + categoryBean.categoryName;
                    }
                }
            }
            // With nothing selected, a toast asks for a category and the handler stops before
            // anything is cached.
            if (TextUtils.isEmpty(categoryId)) {
                new ToastBuilder(getActivity()).setText("请选择您喜欢的分类").show();
                return;
            }
            //偏好类型保存在本地
            CacheStore.getInstance().saveCategory(categoryId);
            CacheStore.getInstance().saveCategoryIds(categoryIds);
            
            
            int sex = CacheStore.getInstance().getSex();
            
            // Logged in: the gift screen opens only after the save reply arrives. Logged out:
            // nothing is sent, the gift screen opens now, and every activity except TabUI is
            // closed.
            if (UserLogin.hasLogin()) {
                presenter.saveReadTaste(String.valueOf(sex), categoryId);
            } else {
                Navigator.getInstance().openGift(getActivity());
                ActivityUtils.finishOtherActivities(TabUI.class);
    
            }
           
        });
        binding.titleRightLayout.setOnClickListener((view) -> {
            //跳过选择分类
            Navigator.getInstance().openHome(getActivity());
            ActivityUtils.finishOtherActivities(TabUI.class);
            
        });
        
        // The skip button is hidden for logged-in users.
        if (UserLogin.hasLogin()) {
            hideViews(binding.titleRightLayout);
        }
    }
    
    @Override
    protected void initData() { //这里是初始化数据的
        
        setupToolbar(binding.toolbar, true, "");
        adapter = new GuideCategoryAdapter(null);
        // Two columns; canScrollVertically returns false, so the grid itself never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvCategory.setLayoutManager(layoutManager);
        binding.rvCategory.setAdapter(adapter);
        
        presenter = new GuidePresenter(getActivity());
        presenter.setView(this);
        
        int sex = CacheStore.getInstance().getSex();
        
        // Categories load for the cached sex; after a skipped gender step this sends "2".
        presenter.loadCategories(String.valueOf(sex));
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }
    
    @Override
    protected void initView() {//这里是viewbinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_two);
    }
    
    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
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
    public void showCategories(ArrayList<CategoryBean> categoryBeans) {
        // Replaces the grid's data; each bean's isSelect flag starts as it came in the reply.
        adapter.setNewData(categoryBeans);
    }
    
    @Override
    public void onReadTasteSaved(ReadTasteBean readTasteBean) {
        
        // Only status 200 continues. For a logged-in user, the reply's readTaste text is parsed to
        // an int and saved; a non-numeric value would throw NumberFormatException before the gift
        // screen opens.
        if (readTasteBean.status == 200) {
            if (UserLogin.hasLogin()) {
                UserLogin userLogin = UserLogin.getUserLogin();
                userLogin.setReadTaste(Integer.parseInt(readTasteBean.readTaste));
                UserLogin.saveUserLogin(userLogin);
                
            }
            
            Navigator.getInstance().openGift(getActivity());
        }
        
    }
}
