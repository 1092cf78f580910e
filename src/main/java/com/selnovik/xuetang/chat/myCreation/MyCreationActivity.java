/*
 * Screen that lists the signed-in author's own books with pull-to-refresh, paged loading, item
 * opening and deletion. Injection supplies the presenter and the click logger; initInjector
 * attaches the view and starts the first load. The presenter calls back into showAuthorList,
 * showDeleteResult, showContent and showEmpty. pageNum and pageSize are shared by onRefresh,
 * onLoadMoreRequested and showAuthorList to decide when paging ends. Sticky events received while
 * the screen is resumed trigger a full reload.
 */
package com.selnovik.xuetang.chat.myCreation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.chat.chatBookDetailEdit.ChatBookDetailEdit;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.DaggerChatComponent;
import com.selnovik.xuetang.chat.productDetail.ProductDetailModule;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.selnovik.xuetang.view.LoadMoreView;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCreationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, MyCreationContract.MyCreationView {

    @Inject
    MyCreationPresenter presenter;
    @Inject
    ClickLogPresenter chatBookCreator;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refreshLayout)
    CustomRefreshLayout refreshLayout;

    @Bind(R.id.create)
    Button create;

    private MyCreationAdapter adapter;
    /**
     * pageNum is 1-based. It is set back to 1 on every refresh and goes up by one on each
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause. A sticky event posted while the screen
        // was away is delivered on registering and causes a reload.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if injection never ran. Detaching stops its callbacks from
        // reaching a destroyed screen.
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_creation;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // This component fills presenter and chatBookCreator; the second line then injects through
        // the chat component as well.
        DaggerMyCreationComponent.builder().appComponent(appComponent).build().inject(this);
        DaggerChatComponent.builder().initialize(appComponent).build().inject(this);
    }

    @Override
    protected void initInjector() {
        // The view must be attached before the first load, because the presenter's callbacks skip
        // delivery while no view is attached.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar,true,getResources().getString(R.string.myCreation));
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Converts 24dp to pixels for this screen's density; the refresh spinner is then drawn
        // down to that offset.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(false,0,offset);
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts with no data; the first showAuthorList supplies its rows.
        adapter = new MyCreationAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the row clicked is the
                // AuthorList that gets opened.
                AuthorList authorList = MyCreationActivity.this.adapter.getData().get(position);
                ActivityNavigator.getInstance().openProductDetail(MyCreationActivity.this,authorList);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Only the delete control is handled. The presenter sends its reply to
                    // showDeleteResult, and a success there reloads the list.
                    case R.id.canDelete: {
                        AuthorList authorList = MyCreationActivity.this.adapter.getData().get(position);
                        presenter.deleteBook(authorList.bookId);
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Both paging values are reset, so a refresh always asks again for the first 10 rows.
        pageNum = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadAuthorList(UserLogin.getUserLogin().getUserId(),pageNum,pageSize);
    }

    @Override
    public void showAuthorList(List<AuthorList> authorLists) {
        // An empty first page clears any old rows and shows the no-product view. An empty later
        // page falls through to the else branch and is appended as nothing.
        if (authorLists.size() <= 0 && pageNum == 1){
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_no_product,null));
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }else{
            if (pageNum == 1){
                adapter.setNewData(authorLists);
                // A first page shorter than a full page ends paging. For example, 7 rows < 10, so
                // load-more is turned off.
                if (adapter.getData().size() < pageSize){
                    adapter.loadMoreEnd();
                }
            }else{
                adapter.addData(authorLists);
                adapter.loadMoreComplete();
                // Integer division estimates the rows per page so far. With 25 rows on page 3,
                // 25/3 = 8 < 10 and paging ends. With 30 rows, 30/3 = 10 and paging goes on.
                if (adapter.getData().size()/pageNum < pageSize){
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showDeleteResult(BookDelete bookDelete) {
        // Status 200 counts as success and reloads from page 1. Any other status shows the
        // server's message in a dialog.
        if (bookDelete.status == 200){
            onRefresh();
        }else{
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(bookDelete.message).show();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number moves forward before the request, so showAuthorList sees the new page
        // and appends.
        pageNum ++;
        presenter.loadAuthorList(UserLogin.getUserLogin().getUserId(),pageNum,pageSize);
    }

    /**
     * The presenter calls this on a request error. It stops the spinner and, only when there is no
     * connection, explains that in a dialog.
     */
    @Override
    public void showContent() {
        setRefreshing(false);
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * The presenter calls this when a request completes, and it only stops the spinner.
     */
    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    public void setRefreshing(final boolean refreshing) {
        if (refreshLayout != null){
            // Posting to the layout runs the change on its UI thread, after the layout's queued
            // work, so it is safe to call before the layout is ready.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onProductEvent(ProductDetailModule productDetailModule){
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onBookDetailEdit(ChatBookDetailEdit bookDetailEdit){
        onRefresh();
    }

    @OnClick(R.id.create)
    public void clickCreate() {
        ActivityNavigator.getInstance().openRoleManage(this,"");
        // The click is logged with the signed-in user's id, else the visitor's id, else an empty
        // string, together with the tag "NEW".
        chatBookCreator.logCreationClick(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : (VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : ""),"NEW");
    }

}
