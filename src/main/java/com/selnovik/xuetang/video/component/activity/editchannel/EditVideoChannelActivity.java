/*
 * Lets the user arrange video channels in a four-column drag grid, then saves the arrangement when
 * the screen is destroyed. initData builds the grid and asks the presenter for the channel list.
 * onChannelList sorts the channels by state into myChannels and moreChannels, which ChannelAdapter
 * was given. On destroy, saveAndClose compares the adapter's channels with the local database
 * table on an IO thread and rewrites the table if they differ. It also posts the ids of selected
 * channels to the server, and then finishes.
 */
package com.selnovik.xuetang.video.component.activity.editchannel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.VideoChannelContract;
import com.selnovik.xuetang.video.component.activity.VideoChannelPresenter;
import com.selnovik.xuetang.video.component.activity.adapter.ChannelAdapter;
import com.selnovik.xuetang.video.component.activity.adapter.ItemDragHelperCallback;
import com.selnovik.xuetang.video.component.databinding.ComponentVideoActivityEditChannelBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.database.ChannelDao;
import com.tortalor.baselayer.database.ChannelModel;
import com.tortalor.baselayer.database.DbManager;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditVideoChannelActivity extends BaseAppActivity
        implements VideoChannelContract.ChannelView {

    private static final String TAG = LogUtils.getInstance().getTag(EditVideoChannelActivity.class);

    VideoChannelPresenter presenter;
    ComponentVideoActivityEditChannelBinding binding;

    /**
     * Both lists are handed to ChannelAdapter in initChannelGrid. onChannelList only adds to them
     * and calls notifyDataSetChanged, so they must remain the same list instances.
     */
    private List<ChannelModel> myChannels;
    private List<ChannelModel> moreChannels;
    private ChannelAdapter channelAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving happens here, after super.onDestroy, whichever way the screen was closed.
        saveAndClose();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = (ComponentVideoActivityEditChannelBinding) DataBindingUtil.setContentView(this, R.layout.component_video_activity_edit_channel);
    }

    @Override
    protected void initData() {
        presenter = new VideoChannelPresenter(this);
        presenter.attachView(this);
        // The grid and both lists must exist before the request, because onChannelList writes into
        // them.
        initChannelGrid();

        if (UserLogin.hasLogin()) {
            // Uses the user id when logged in, otherwise the device id.
            presenter.getChannelList(UserLogin.getUserLogin().getUserId());
        } else {
            presenter.getChannelList(DeviceIdUtils.getInstance().getDeviceId());
        }
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, getString(R.string.all_channels));

    }

    private void initChannelGrid() {
        myChannels = new ArrayList<>();
        moreChannels = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(manager);
        ItemDragHelperCallback touchCallback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        helper.attachToRecyclerView(binding.recyclerView);
        // The adapter receives the ItemTouchHelper so that it can start drags on its items.
        channelAdapter = new ChannelAdapter(this, helper, myChannels, moreChannels);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = channelAdapter.getItemViewType(position);
                // channel items take one cell, headers span the whole row
                return (type == 1 || type == 3) ? 1 : 4;
            }
        });
        binding.recyclerView.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener((view, position) -> {

        });
    }

    @Override
    public void onChannelUpdated(BaseBean bean) {

    }

    @Override
    public void showError() {
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onChannelList(List<ChannelModel> channels, boolean includeVideoChannel) {
        // State "0" goes to moreChannels and states "1" and "2" go to myChannels; any other state
        // is dropped. The lists are not cleared first, so each call appends to what is already
        // there.
        for (int i = 0; i < channels.size(); i++) {
            switch (channels.get(i).state) {
                case "0":
                    moreChannels.add(channels.get(i));
                    break;
                case "1":
                case "2":
                    myChannels.add(channels.get(i));
                    break;
                default:
                    break;
            }
        }
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void complete() {

    }

    public void saveAndClose() {
        List<ChannelModel> channelListSize = channelAdapter.getAllChannels();
        LogUtils.getInstance().debug(TAG, "channelListSize: " + channelListSize.size());
        // The database sync runs asynchronously, so the server update below is sent without
        // waiting for it.
        syncChannelsToDatabase();
        submitChannelUpdate(channelListSize);
        finish();
    }

    private void submitChannelUpdate(List<ChannelModel> channelListSize) {
        List<String> newsChannelUpdateParameter = new ArrayList<>();
        for (int i = 0; i < channelListSize.size(); i++) {
            ChannelModel model = channelListSize.get(i);
            // Only channels in the CHANNEL_SELECTED state are sent, as a JSON array of their
            // channelIds.
            if (ChannelModel.StateType.CHANNEL_SELECTED.getValue().equals(model.state)) {
                newsChannelUpdateParameter.add(model.channelId);
            }
        }
        String toJson = JsonHelper.getInstance().toJson(newsChannelUpdateParameter);
        // Nothing is sent when JsonHelper returns null.
        if (toJson != null) {
            LogUtils.getInstance().debug(TAG, "newsChannelUpdateParameter: " + toJson);
            if (UserLogin.hasLogin()) {
                presenter.updateChannelList(UserLogin.getUserLogin().getUserId(), toJson);
            } else {
                presenter.updateChannelList(DeviceIdUtils.getInstance().getDeviceId(), toJson);
            }
        }
        finish();
    }

    public void syncChannelsToDatabase() {
        ChannelDao db = DbManager.getInstance().open(ChannelDao.getInstance());
        // Runs on the IO scheduler. It loads the stored unmodifiable and selected channels and
        // compares their order with the adapter's current channels, then emits true when they
        // differ.
        Observable.<Boolean>create(emitter -> {
            List<ChannelModel> oldChannels = db.queryChannels("table_video_channel",
                    ChannelModel.StateType.CHANNEL_UNMODIFIABLE.getValue(),
                    ChannelModel.StateType.CHANNEL_SELECTED.getValue());
            List<ChannelModel> newChannels = channelAdapter.getMyChannels();
            boolean isNotChange = isSameChannelOrder(oldChannels, newChannels);
            emitter.onNext(!isNotChange);
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io())
                .doOnNext((Action1<Boolean>) shouldChange -> {
                    // When the order changed, the table is emptied and every channel from the
                    // adapter is inserted again in adapter order.
                    if (shouldChange) {
                        db.clearTable("table_video_channel");
                        List<ChannelModel> channelList = channelAdapter.getAllChannels();
                        for (int i = 0; i < channelList.size(); i++) {
                            db.insertChannel(channelList.get(i), "table_video_channel");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((changed) -> {
                    // Posted on the main thread with the flag, including when it is false, so
                    // subscribers can tell whether the order changed.
                    RxBus.getInstance().post("channel_changed", changed);
                }, e -> {
                    LogUtils.getInstance().error(TAG, e.getMessage());
                });
    }

    /**
     * Compares by channelId, position by position. For example, [a, b] against [b, a] gives false,
     * and lists of different sizes give false without any id check.
     */
    public synchronized boolean isSameChannelOrder(List<ChannelModel> oldChannels, List<ChannelModel> newChannels) {
        if (oldChannels.size() != newChannels.size()) return false;
        for (int i = 0; i < oldChannels.size(); i++) {
            if (!oldChannels.get(i).channelId.equals(newChannels.get(i).channelId)) {
                return false;
            }
        }
        return true;
    }
}
