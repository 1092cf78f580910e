/*
 * Shows a book's fan ranking: a list of fans and, for a logged-in user, a header with their own
 * level, fan value and rank. loadData attaches this fragment to the injected presenter and calls
 * onRefresh. onRefresh requests the fan levels if none are cached, or the fan list directly if
 * they are, plus the user's ranking when logged in. The presenter answers through the show
 * methods. The book id comes from the host, which must be a FansActivity.
 */
package com.selnovik.xuetang.fans;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.CustomRefreshLayout;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * { 粉丝页面 }
 *
 */


public class FansFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BookPinkContract.View2 {

    /**
     * Filled by initPresenter through DaggerFansComponent. It is null until then, which is why
     * onDetach checks it.
     */
    @Inject
    BookPinkPresenter presenter;
    @Bind(R.id.fansRecyclerView)
    RecyclerView fansRecyclerView;
    @Bind(R.id.refreshLayout)
    CustomRefreshLayout refreshLayout;
    @Bind(R.id.imageCover)
    ImageView imageCover;
    @Bind(R.id.user)
    TextView user;
    @Bind(R.id.fewNum)
    TextView fewNum;
    @Bind(R.id.myLevelName)
    TextView myLevelName;
    @Bind(R.id.myFansNum)
    TextView myFansNum;
    @Bind(R.id.myFansLevel)
    TextView myFansLevel;
    @Bind(R.id.win_raider)
    TextView winRaider;
    @Bind(R.id.bookPinkLayout)
    LinearLayout bookPinkLayout;
    @Bind(R.id.bookPinkHeader)
    LinearLayout bookPinkHeader;
    @Bind(R.id.nextLevelName)
    TextView nextLevelName;


    private FansAdapter fansAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {
        // Builds a new component on each call and injects the presenter. This must run before
        // loadData, which uses the presenter.
        DaggerFansComponent.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    protected void loadData() {
        // The view is attached before the first request, so the presenter has a target for its
        // callbacks.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void initView() {

        // Both panels start hidden. The list panel appears once a fan list arrives, and the header
        // appears only when showBookPinkTop gets data for a logged-in user.
        hideViews(bookPinkLayout,bookPinkHeader);

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Sets the spinner's end offset to 24dp, converted to pixels for the screen density; at
        // density 3 that is 72 px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        fansAdapter = new FansAdapter(null);
        fansRecyclerView.setAdapter(fansAdapter);
        fansRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fansRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // This manager reports that it cannot scroll vertically, so the list never scrolls on its
        // own. Because it is set last, it replaces the staggered manager set above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fansRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        if (!NetworkUtils2.getInstance().isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity()).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showBookPinkList(BookPinkList bookPinkList) {
        setRefreshing(false);
        showViews(bookPinkLayout,fansRecyclerView);
        // A non-empty list replaces the adapter's data, and loadMoreEnd marks that no page
        // follows, matching the single page of up to 100 fetched here. An empty list shows the
        // no-fans layout instead.
        if (bookPinkList.getList().size() > 0) {
            fansAdapter.setNewData(bookPinkList.getList());
            fansAdapter.loadMoreEnd();
        } else {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_no_fans,null);
            fansAdapter.setEmptyView(view);
        }
    }

    @Override
    public void showBookPinkTop(BookPinkTop bookPinkTop) {
        // The header is filled only when the user is logged in, the status is 200 and an image is
        // present. Otherwise it is left as it was.
        if (UserLogin.hasLogin() && bookPinkTop.status == 200) {
            if (bookPinkTop.getImage() != null) {
                showViews(bookPinkHeader);
                Glide.with(getActivity()).load(UserLogin.getUserLogin().getAvatar())
                        .placeholder(R.drawable.img_default_head_pic)
                        .error(R.drawable.img_default_head_pic)
                        .transform(
                                new CircleTransform(getActivity())).into(imageCover);
                user.setText(UserLogin.getUserLogin().getNickname());
                myLevelName.setText(bookPinkTop.getLevel_name());
                // Appending an empty string turns the numbers into text; a bare int passed to
                // setText would be read as a string resource id.
                myFansNum.setText(bookPinkTop.getMyCoin()+"");
                myFansLevel.setText(bookPinkTop.getRank()+"");
                fewNum.setText(String.format(getResources().getString(R.string.few_num), bookPinkTop.getPoint()));
                nextLevelName.setText(String.format(getResources().getString(R.string.next_level_name),bookPinkTop.getNextLevel()));
            }
        }
    }

    @Override
    public void showBookPinkLevels(final List<BookPinkLevel> bookPinkLevels) {

        // The levels are saved off the main thread, and the list request below is issued right
        // away without waiting for the save.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppSettingsStore.getInstance().saveBookPinkLevels(bookPinkLevels);
            }
        }).start();

        presenter.loadBookPinkList(String.valueOf(((FansActivity) getActivity()).bookId), page, pageSize);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting to the view's queue applies the change on the UI thread, so callers on other
        // threads can use this method.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * One page of up to 100 fans; onRefresh resets both values each time.
     */
    private int page = 1, pageSize = 100;

    @Override
    public void onRefresh() {
        page = 1;
        pageSize = 100;
        setRefreshing(true);

        // bookId is read on the calling thread before the worker starts. The cast requires the
        // host to be a FansActivity.
        final String refreshBookId = String.valueOf(((FansActivity) getActivity()).bookId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With cached levels, the list is loaded directly. Otherwise the levels are
                // requested, and showBookPinkLevels saves them and then requests the list, so both
                // paths end in the same list call.
                if (AppSettingsStore.getInstance().getBookPinkLevels()!=null){
                    presenter.loadBookPinkList(refreshBookId, page, pageSize);
                }else {
                    presenter.loadBookPinkLevels();
                }
            }
        }).start();

        // The user's own ranking is requested only when logged in, alongside the list path.
        if (UserLogin.hasLogin()) {
            presenter.loadBookPinkTop(String.valueOf(((FansActivity) getActivity()).bookId), UserLogin.getUserLogin().getUserId());
        }
    }


    @OnClick(R.id.win_raider)
    public void clickWinRaider() {
        // Opens the fans web page in a web view titled 夺榜攻略, passing a null parameter map.
        ActivityNavigator.getInstance().openWebView((Context) getActivity(), "夺榜攻略", WebUrls.getFansUrl(), (Map) null);
    }
}
