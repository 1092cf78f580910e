package com.selnovik.xuetang.base;

import android.app.Application;
import android.content.Context;

import com.billy.cc.core.component.CC;
import com.selnovik.xuetang.database.NewsChannelDatabase;
import com.selnovik.xuetang.my.component.MyComponent;
import com.selnovik.xuetang.news.component.NewsComponent;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.video.component.VideoComponent;
import com.selnovik.xuetang.web.component.WebComponent;
import com.tortalor.baselayer.utils.ContextHolder;
import com.tortalor.baselayer.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application: holds the AppComponent that gives the screens their API, the wallet last
 * loaded, the device parameters sent with requests and the news-reading progress shared by the
 * article and video screens.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private AppComponent appComponent;
    private UserWallet userWallet;
    /**
     * Device parameters: "onlyId" is the device id, "deviceType" comes from the ShuMeng lookup.
     */
    private final Map<String, Object> commonParams = new HashMap<>();
    /**
     * "current_progress" is the read-reward progress, carried from one article or video to the next.
     */
    private final Map<String, Object> progressMap = new HashMap<>();
    private final Map<String, NewsChannelDatabase> databases = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.getInstance().init(this);
        // The components that the main screens and others call on the CC bus.
        CC.registerComponent(new NewsComponent());
        CC.registerComponent(new VideoComponent());
        CC.registerComponent(new WebComponent());
        CC.registerComponent(new MyComponent());
        appComponent = DaggerAppComponent.builder().networkModule(new NetworkModule()).build();
        commonParams.put("onlyId", DeviceUtils.getInstance().getDeviceInfo(this));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * One channel database per user id (or device id when nobody is logged in).
     */
    public synchronized NewsChannelDatabase getDatabase(String userId) {
        NewsChannelDatabase database = databases.get(userId);
        if (database == null) {
            database = new NewsChannelDatabase(this, userId);
            databases.put(userId, database);
        }
        return database;
    }

    public NewsChannelDatabase getNewsChannelDao(String userId) {
        return getDatabase(userId);
    }

    public UserWallet getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(UserWallet userWallet) {
        this.userWallet = userWallet;
    }

    public Map<String, Object> getCommonParams() {
        return commonParams;
    }

    public Map<String, Object> getHeadParams() {
        return commonParams;
    }

    public Map<String, Object> getDeviceInfo() {
        return commonParams;
    }

    public Map<String, Object> getProgressMap() {
        return progressMap;
    }

    public Map<String, Object> getDataMap() {
        return progressMap;
    }
}
