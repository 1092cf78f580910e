/*
 * Shows a column header with its name and cover, a preview of its first ten recommended books, and
 * a link to the full paged list. initView creates the presenter and binding, and initData reads
 * the column from the "ZONE" extra and builds the list. initListener then sends a single request
 * for page 1 with limit 10. Load-more is disabled and the error and loading hooks are empty, so a
 * failed request leaves the layout as it is.
 */
package com.selnovik.xuetang.ui.recommend.zone;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.RecommendNormalAdapter;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;
import com.selnovik.xuetang.binding.ShelfBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.glide.GlideHelper;

import java.util.ArrayList;

public class ZoneListUI extends BaseUI implements ZoneListContract.ZoneListViewContract{
    private ShelfBinding binding;
    private ZoneListPresenter presenter;
    private RecommendHomeBean columnBean;
    private RecommendNormalAdapter adapter;
    
    
    @Override
    protected void initListener() {
        // This is the only request: page 1 with limit 10. It needs columnBean from initData.
        presenter.requestRecommendBooks(columnBean.columnId, 1, 10);
       
    }
    
    @Override
    protected void initData() {
        // The launching intent must carry a RecommendHomeBean under "ZONE"; otherwise the next
        // lines throw on null.
        columnBean = (RecommendHomeBean) getIntent().getSerializableExtra("ZONE");
        setupToolbar(binding.toolbar, true, columnBean.columnName);
        binding.recommendNameView.setText(columnBean.columnName);
        GlideHelper.loadImage(getActivity(), columnBean.columnImg, binding.recommendCover);
        // Load-more is disabled because this screen shows only the first ten books.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.lookMoreView.setOnClickListener((view)->{
            // The same column bean is passed to the full recommend list screen.
            Navigator.getInstance().openRecommendList(getActivity(),columnBean);
        });
        onPageTurnEnd();
        // Puts the arrow drawable at the end of the look-more view; 0 leaves the other three sides
        // without a drawable.
        binding.lookMoreView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.vc_enter_gray,0);
        // Ask the user to log in again when TIME_OVER is posted while the screen is active
        rxManager.on("TIME_OVER", o -> {
            if (!paused) {
                if (getActivity() != null) {
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }
    
    @Override
    protected void initView() {
        presenter = new ZoneListPresenter(getActivity());
        presenter.setView(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_zone_list);
    }
    
    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
    
    /**
     * Here this method builds the vertical list and its adapter. It must run before showBooks,
     * which calls adapter.setNewData.
     */
    private void onPageTurnEnd() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.broughtList.setLayoutManager(layoutManager);
        adapter = new RecommendNormalAdapter(null);
        binding.broughtList.setAdapter(adapter);
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    
    
    @Override
    public void showError() {
    
    }
    
    @Override
    public void hideError() {
    
    }
    
    @Override
    public void showBooks(ArrayList<RecommendBookBean> books) {
        // An empty result hides the loading layout and shows the empty layout; otherwise both are
        // hidden and the adapter data is replaced.
        if (books.size() == 0) {
            hideViews(binding.loadingBinding.rootLayout);
            showViews(binding.recordEmptyBinding.itemLayout);
        } else {
            hideViews(binding.recordEmptyBinding.itemLayout, binding.loadingBinding.rootLayout);
            adapter.setNewData(books);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
