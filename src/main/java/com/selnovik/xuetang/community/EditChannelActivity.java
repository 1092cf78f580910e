/*
 * Screen for editing news channels. It loads the user's channels through CommunityPresenter and
 * splits them into subscribed and recommended lists, which ChannelAdapter shows in a 4-column grid
 * with drag support. initData attaches the presenter, builds the lists and the adapter, then
 * requests channels by user id or, when logged out, by device info. When the screen is destroyed,
 * saveChannels compares the adapter's selected order with the database on an io thread and
 * rewrites the table if they differ. It then records the changed flag in CacheStore and sends the
 * selected channel ids to the presenter.
 */
package com.selnovik.xuetang.community;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.database.NewsChannelDatabase;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.Ads;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditChannelActivity extends BaseActivity implements CommunityContract.View2{
    private static final String TAG = LogUtils.getInstance().getTag(EditChannelActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rv_channel)
    RecyclerView mRvChannel;
    @Inject
    CommunityPresenter presenter;

    /**
     * Built in initRecyclerView with the two lists below passed in, and read back through
     * getAllChannels and getSelectedChannels when saving.
     */
    private ChannelAdapter channelAdapter;

    // 订阅的频道列表
    private List<NewsChannelList> selectedChannels;
    // 推荐的频道列表
    private List<NewsChannelList> unselectedChannels;

    @Override
    protected void onDestroy() {
        // saveChannels runs before detachView, so presenter.updateChannels is called while the
        // view is still attached.
        super.onDestroy();
        // 界面退出时保存改变的频道
        saveChannels();
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_channel;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerCommunityComponent.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        // The view is attached before loadChannels, so showChannels has a target when results
        // arrive.
        presenter.attachView(this);
        initRecyclerView();
        //加载新闻频道
        if (UserLogin.hasLogin()) {
            presenter.loadChannels(UserLogin.getUserLogin().getUserId());
        }else {
            presenter.loadChannels(DeviceUtils.getInstance().getDeviceInfo(this));
        }
    }

    @Override
    protected void initToolbar() {
        setupToolbar(mToolbar,true,getString(R.string.all_channels));
    }

    private void initRecyclerView(){
        selectedChannels = new ArrayList<>();
        unselectedChannels = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        mRvChannel.setLayoutManager(gridLayoutManager);
        ChannelItemTouchCallback callback = new ChannelItemTouchCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvChannel);
        channelAdapter = new ChannelAdapter(this,itemTouchHelper,selectedChannels,unselectedChannels);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型 1 和 3 占一格, 其余占满一行
                int itemViewType = channelAdapter.getItemViewType(position);
                // Example: an item of type 1 or 3 takes 1 of the 4 spans, so four fit in a row;
                // any other type takes all 4 spans and fills the row.
                return itemViewType != 1 && itemViewType != 3 ? 4 : 1;
            }
        });
        mRvChannel.setAdapter(channelAdapter);
        // The registered callback has an empty body, so item clicks trigger nothing here.
        channelAdapter.setListener(EditChannelActivity::onItemViewClicked);
    }

    static void onItemViewClicked(View view, int position) {
    }

    @Override
    public void showContent() {
        // showContent reacts only when offline, by showing the no_wifi message dialog.
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }


    @Override
    public void showNews(List<News> newsList) {

    }

    @Override
    public void showTopAds(List<Ads> adsList) {

    }

    @Override
    public void showMoreNews(List<News> newsList) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showResult(BaseBean baseBean) {

    }

    @Override
    public void showChannels(List<NewsChannelList> newsChannelLists) {
        // 按状态分到已选和未选频道
        for (int i = 0; i < newsChannelLists.size(); i++) {
            // States "1" and "2" go to the selected list and "0" goes to the recommended list; any
            // other state is skipped. Each call appends without clearing, so calling it twice
            // duplicates entries.
            switch (newsChannelLists.get(i).state) {
                case "1":
                case "2":
                    // 已选
                    selectedChannels.add(newsChannelLists.get(i));
                    break;
                case "0":
                    // 未选
                    unselectedChannels.add(newsChannelLists.get(i));
                    break;
            }
        }
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBannerAds(List<Ads> adsList) {

    }

    @Override
    public void showNewsDetails(List<NewsDetail> newsDetails) {

    }

    @Override
    public void showReadNewsIndex(ReadNewsIndex readNewsIndex) {

    }

    /*==================== 频道操作持久化 ==========================*/
    /**
     * 界面退出后持久化新闻选择的频道
     */
    public void saveChannels() {
        // This list is only logged here; checkAndPersistChannels reads the adapter again on its
        // own.
        List<NewsChannelList> newsChannelLists = channelAdapter.getAllChannels();
        LogUtils.getInstance().info(TAG, "channelListSize: " + newsChannelLists.size());
        // Persisting is asynchronous, so the upload below starts before the database comparison
        // has finished.
        checkAndPersistChannels();

        uploadChannelUpdate(newsChannelLists);
        finish();
    }

    private void uploadChannelUpdate(List<NewsChannelList> channelList) {
        List<String> channelIds = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            NewsChannelList newsChannelList = channelList.get(i);
            // Only channels whose state equals CHANNEL_SELECTED's value are sent;
            // CHANNEL_UNMODIFIABLE and recommended channels are left out.
            if (NewsChannelList.StateType.CHANNEL_SELECTED.getValue().equals(newsChannelList.state)) {
                channelIds.add(newsChannelList.channelId);
            }
        }
        String newsChannelUpdateParameter = StringUtils2.getInstance().listToString(channelIds);
        // A null result from listToString means no update request is sent.
        if (newsChannelUpdateParameter != null) {
            LogUtils.getInstance().info(TAG, "newsChannelUpdateParameter: " + newsChannelUpdateParameter);
            // The channels are identified by user id or device info, the same way initData loads
            // them.
            if (UserLogin.hasLogin()) {
                // 已登录
                presenter.updateChannels(UserLogin.getUserLogin().getUserId(), newsChannelUpdateParameter);
            }
            else  {
                // 未登录
                presenter.updateChannels(DeviceUtils.getInstance().getDeviceInfo(this), newsChannelUpdateParameter);
            }
        }
        finish();
    }

    /**
     * 检查并更新频道表
     */
    public void checkAndPersistChannels() {
        // The database is chosen by the current user id, so each user keeps a separate channel
        // table.
        final NewsChannelDatabase dbWrapper = BaseApplication.getInstance()
                .getDatabase(NewsChannelDatabase.getCurrentUserId());
        // The emitter sends a single Boolean. subscribeOn(io) puts both the comparison and the
        // rewrite in doOnNext on the io thread, and only postChannelChanged or logError runs on
        // the main thread.
        Observable
                .<Boolean>create(emitter -> emitChannelChanged(dbWrapper, emitter),Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnNext(isChannelChanged -> submitChannelChanges(dbWrapper, isChannelChanged))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditChannelActivity::postChannelChanged, EditChannelActivity::logError);

    }

    void emitChannelChanged(NewsChannelDatabase dbWrapper, Emitter newsEmitter){
        // Database rows in either the unmodifiable or the selected state are compared against the
        // adapter's selected list.
        List<NewsChannelList> dbNewsChannels = dbWrapper.queryChannelsByState(
                NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue(),
                NewsChannelList.StateType.CHANNEL_SELECTED.getValue());
        List<NewsChannelList> newsChannels = channelAdapter.getSelectedChannels();

        // The table is treated as changed whenever the order or the membership differs.
        if(!isSameChannelOrder(dbNewsChannels, newsChannels)){
            newsEmitter.onNext(true);
        }
        else{
            newsEmitter.onNext(false);
        }
    }

    void submitChannelChanges(NewsChannelDatabase dbWrapper, Boolean isChannelChanged){
        if(isChannelChanged){
            // The whole table is replaced. Every channel the adapter holds, selected and
            // unselected, is saved again in adapter order.
            dbWrapper.deleteAllChannels();
            List<NewsChannelList> currentNewsChannels = channelAdapter.getAllChannels();
            for (int i = 0; i < currentNewsChannels.size(); i++) {
                NewsChannelList newsChannelList = currentNewsChannels.get(i);
                dbWrapper.saveChannel(newsChannelList);
            }
        }
    }

    static void postChannelChanged(Boolean isChannelChanged){
        // Writes true or false under "channel_changed" in CacheStore, so the flag reflects the
        // latest save.
        CacheStore.getInstance()
                .put("channel_changed", isChannelChanged);

    }

    static void logError(Throwable throwable){
        // Errors from the query or the rewrite end up here and are logged by message only.
        LogUtils.getInstance().error(TAG,throwable.getMessage());
    }

    public synchronized boolean isSameChannelOrder(
            List<NewsChannelList> list0,
            List<NewsChannelList> list1) {
        // An order-sensitive comparison by channelId. For example, [a, b] against [b, a] is false,
        // different sizes are false, and two empty lists are true.
        if (list0.size() == list1.size()) {
            for (int i = 0; i < list0.size(); i++) {
                if (!list0.get(i).channelId.equals(list1.get(i).channelId)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
