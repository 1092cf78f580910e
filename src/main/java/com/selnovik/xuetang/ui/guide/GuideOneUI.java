/*
 * First step of the reading guide: the user picks a boy or girl reading taste, or skips, and then
 * moves to the second guide screen. Each choice is written to CacheStore as 0, 1 or 2 before the
 * next screen opens, and initializing this screen marks the guide as shown. For a logged-in user
 * the skip button is hidden, back navigation is allowed and the boxes are preset from the saved
 * read taste. A saveReadTaste reply with status 200 updates that saved value from the boxes.
 */
package com.selnovik.xuetang.ui.guide;

import android.databinding.DataBindingUtil;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.GenderSelectBinding;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.bean.ReadTasteBean;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;

import java.util.ArrayList;

public class GuideOneUI extends BaseUI implements GuideContract.View2 {
    
    private GenderSelectBinding binding;
    
    private GuidePresenter presenter;
    
    @Override
    protected void initData() { //这里是初始化数据的
        
        // The two boxes work as a pair: checking one unchecks the other, and the cached value (0
        // here, 1 for girl) is saved before the next step opens.
        binding.cbBoy.setOnClickListener((view) -> {
            binding.cbBoy.setChecked(true);
            binding.cbGirl.setChecked(false);
            CacheStore.getInstance().saveSex(0);
            Navigator.getInstance().openGuideTwo(getActivity());
            
        });
        binding.cbGirl.setOnClickListener((view) -> {
            binding.cbGirl.setChecked(true);
            binding.cbBoy.setChecked(false);
            CacheStore.getInstance().saveSex(1);
            Navigator.getInstance().openGuideTwo(getActivity());
            
        });
        binding.titleRightLayout.setOnClickListener((view) -> {
            //跳过选择性别
            CacheStore.getInstance().saveSex(2);
            // A skip stores 2, which GiftPresenter's shelf requests later leave out of readTaste.
            Navigator.getInstance().openGuideTwo(getActivity());
            
        });
        // Set as soon as this screen initializes, whether or not the user makes a choice.
        CacheStore.getInstance().saveGuideShown(true);
        if (UserLogin.hasLogin()) {
            hideViews(binding.titleRightLayout);
            // A read taste of 1 checks girl and 0 checks boy; any other value leaves both boxes as
            // the layout set them.
            if (UserLogin.getUserLogin().getReadTaste() == 1) {
                binding.cbGirl.setChecked(true);
                binding.cbBoy.setChecked(false);
                
            }
            if (UserLogin.getUserLogin().getReadTaste() == 0) {
                binding.cbBoy.setChecked(true);
                binding.cbGirl.setChecked(false);
                
            }
        }
    }
    
    @Override
    protected void initEvent() { //这里是设置动作事件的
        // The back arrow appears only for a logged-in user, which matches canGoBack.
        if (UserLogin.hasLogin()) {//如果用户已经登陆过了
            setupToolbar(binding.toolbar, true, "");
        } else {
            setupToolbar(binding.toolbar, false, "");
        }
        
    }
    
    @Override
    protected void initView() {//这里是viewbinding
        // The presenter is set up in initView, before the layout binding is made.
        presenter = new GuidePresenter(getActivity());
        presenter.setView(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_one);
        
    }
    
    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
    
    @Override
    protected boolean canGoBack() {
        // A logged-out user cannot go back out of the guide.
        return UserLogin.hasLogin();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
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
    
    }
    
    @Override
    public void onReadTasteSaved(ReadTasteBean readTasteBean) {
        // Acts only on status 200. The new read taste comes from whichever box is checked; if
        // neither is, the saved value stays as it was.
        if (readTasteBean.status == 200) {
            UserLogin userLogin = UserLogin.getUserLogin();
            Navigator.getInstance().openGuideTwo(getActivity());
            if (binding.cbGirl.isChecked()) {
                userLogin.setReadTaste(1);
            }
            if (binding.cbBoy.isChecked()) {
                userLogin.setReadTaste(0);
            }
            UserLogin.saveUserLogin(userLogin);
            
        }
        
    }
}
