/*
 * Sends the community screens' network requests and keeps a local cache of channel lists. Each
 * request is built the same way: common parameters plus the method's own keys are serialized to
 * JSON, optionally encrypted under an endpoint name, and then signed by a signer whose version
 * matches the version string sent. The call runs on the IO scheduler and is retried through
 * RetryWithDelay. Its result arrives on the main thread, where it is cast and passed to one view
 * method unless the result is null or no view is set. Channel lists are also written to a per-user
 * database, guarded by a value kept in shared preferences.
 */
package com.selnovik.xuetang.community;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.database.NewsChannelDatabase;
import com.selnovik.xuetang.main.Ads;
import com.google.gson.Gson;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityPresenter extends BasePresenter<CommunityContract.View2> {

    /**
     * The API client is injected through the constructor and shared by every request this
     * presenter sends.
     */
    private XuetangApi apiService;


    @Inject
    public CommunityPresenter(XuetangApi api) {
        apiService = api;
    }

    /**
     * 首页新闻列表
     */
    public void loadNewsList(String userId, String pageType, String fId, String fType, String fIsTriggerBy) {
        // The same timestamp is passed both to the signer and to the request, so the signature
        // covers the value that is actually sent.
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        // The method's own keys are put on top of the common parameters, so a key already in the
        // common map would be overwritten.
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("type", pageType);
        // The arguments map by position, not by name: fId is sent as page, fType as limit and
        // fIsTriggerBy as channelId, after userId and pageType as type.
        params.put("page", fId);
        params.put("limit", fType);
        params.put("channelId", fIsTriggerBy);
        String paramsJsonStr = JSON.toJSONString(params);
        // Encryption is decided per endpoint name and runs before signing, so the signature is
        // computed over the exact string that goes out, whether encrypted or not.
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("newsList", paramsJsonStr);
        // Every request in this class passes a version string whose major number matches the
        // signer used; here both are 2.
        String sign = ApiRequestHelper.getInstance().signVersion2("newsList", timeStamps, paramsJsonStr);

        // The work is subscribed on the IO scheduler and delivered on the main thread, so the view
        // calls below run on the UI thread. Errors first pass through retryWhen with
        // RetryWithDelay(3, 3000), and only what that handler passes on reaches onError.
        Subscription subscription = apiService
                .fetchNewsList("2.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The raw emission is cast unchecked to a list of News, so element types
                        // are not checked until an element is read.
                        List<News> allNews = (List<News>) o;
                        handleNews(allNews);
                    }

                    @Override
                    public void onCompleted() {
                        // On normal completion the view is asked for its empty state. The null
                        // check covers a view that is no longer set when the request finishes.
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error that reaches here switches the view to its content state; no
                        // separate error state is shown.
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    // A null body or an unset view ends handling quietly, so no view method runs
                    // and nothing is thrown.
                    public void handleNews(List<News> beans) {
                        if (null == beans) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showNews(beans);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Fetches the read-news index for a user, signed under "showReadNews" with version 2, and
     * passes a non-null ReadNewsIndex to view.showReadNewsIndex.
     */
    public void loadReadNews(String userId) {
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        String paramsJsonStr = JSON.toJSONString(params);
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("showReadNews", paramsJsonStr);
        String sign = ApiRequestHelper.getInstance().signVersion2("showReadNews", timeStamps, paramsJsonStr);

        Subscription subscription = apiService
                .fetchReadNewsIndex("2.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ReadNewsIndex index = (ReadNewsIndex) o;
                        handleReadNewsIndex(index);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleReadNewsIndex(ReadNewsIndex index) {
                        if (null == index) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showReadNewsIndex(index);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Prefers the local database for channels. It uses the cache only when the cache holds at
     * least one channel and the value stored under userId + "lastVersion" equals 2018052817.
     * Otherwise it fetches the list from the server, shows it, and writes it back.
     */
    public void loadChannels(final String userId) {

        // A missing key reads as the default 0, so a user's first call never matches and always
        // fetches. For example, user "42" with no "42lastVersion" entry gets 0 and takes the
        // network branch.
        int lastVersion = (int) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), userId + "lastVersion", 0);

        List<NewsChannelList> channelLists = loadChannelsFromDb();

        // The cached branch calls view without a null check, so a view must be set when
        // loadChannels is called.
        if (null != channelLists && channelLists.size() > 0 && 2018052817 == lastVersion) {
            view.showChannels(channelLists);
        } else {
            String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
            String nonce = ApiRequestHelper.getInstance().nonce;

            HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
            params.put("userId", userId);
            String paramsJsonStr = JSON.toJSONString(params);
            paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("newsChannelList", paramsJsonStr);
            // Channel listing uses the version-3 signer together with the version string "3.0".
            String sign = ApiRequestHelper.getInstance().signVersion3("newsChannelList", timeStamps, paramsJsonStr);

            Subscription subscription = apiService
                    .fetchNewsChannels("3.0", timeStamps, nonce, paramsJsonStr, sign)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 3000))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            List<NewsChannelList> newsChannelLists = (List<NewsChannelList>) o;
                            handleChannels(newsChannelLists);
                        }

                        @Override
                        public void onCompleted() {
                            if (null != view) {
                                view.showEmpty();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != view) {
                                view.showContent();
                            }
                        }

                        public void handleChannels(List<NewsChannelList> newsChannelLists) {
                            if (null == newsChannelLists) {
                                return;
                            }
                            if (null == view) {
                                return;
                            }
                            // Saving happens only when a view is set, because the unset-view check
                            // above returns before this line.
                            view.showChannels(newsChannelLists);
                            // This save runs on the main thread, since observeOn delivers this
                            // callback there.
                            saveChannels(newsChannelLists, userId);
                        }
                    });
            addSubscription(subscription);
        }

    }

    /**
     * Replaces the cached channel set. It deletes every stored channel, saves each fetched one in
     * list order, and then stores 2018052817 so the next loadChannels can use the cache.
     */
    private void saveChannels(List<NewsChannelList> newsChannelLists, String userId) {
        // The database is chosen by NewsChannelDatabase.getCurrentUserId(); the userId argument
        // only builds the preferences key.
        NewsChannelDatabase database = BaseApplication.getInstance().getDatabase(NewsChannelDatabase.getCurrentUserId());
        database.deleteAllChannels();
        // An empty list clears the table but still stores the value, so the next loadChannels
        // finds no rows and fetches again.
        for (int i = 0; i < newsChannelLists.size(); i++) {
            database.saveChannel(newsChannelLists.get(i));
        }
        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), userId + "lastVersion", 2018052817);

    }

    /**
     * Reads every channel from the current user's database. loadChannels treats a null or empty
     * result as a cache miss.
     */
    private List<NewsChannelList> loadChannelsFromDb() {
        NewsChannelDatabase database = BaseApplication.getInstance().getDatabase(NewsChannelDatabase.getCurrentUserId());
        return database.queryAllChannels();
    }


    /**
     * Sends a channel update for the user, with aId passed unchanged as channelArr, signed with
     * version 1 under "newsChannelUpdate". A non-null BaseBean reply goes to view.showResult.
     */
    public void updateChannels(String userId, String aId) {
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        params.put("channelArr", aId);
        String paramsJsonStr = JSON.toJSONString(params);
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("newsChannelUpdate", paramsJsonStr);
        String sign = ApiRequestHelper.getInstance().signVersion1("newsChannelUpdate", timeStamps, paramsJsonStr);

        Subscription subscription = apiService
                .sendBaseRequest22("1.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object response) {
                        // Unlike the generic list casts, this cast is checked at runtime, so an
                        // emission that is not a BaseBean throws ClassCastException inside onNext.
                        BaseBean result = (BaseBean) response;
                        handleResult(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleResult(BaseBean result) {
                        if (null == result) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showResult(result);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 按新闻id获取新闻详情
     */
    public void loadNewsDetails(String userId, String newsId) {
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        // newsId is sent as one string under "newsIdArr"; this method does no splitting or
        // joining.
        params.put("newsIdArr", newsId);
        String paramsJsonStr = JSON.toJSONString(params);
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("newsDetails", paramsJsonStr);
        // News details use the version-3 signer together with the version string "3.0", and
        // non-null lists go to view.showNewsDetails.
        String sign = ApiRequestHelper.getInstance().signVersion3("newsDetails", timeStamps, paramsJsonStr);

        Subscription subscription = apiService
                .fetchNewsDetails("3.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object response) {
                        List<NewsDetail> beans = (List<NewsDetail>) response;
                        handleNewsDetails(beans);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleNewsDetails(List<NewsDetail> beans) {
                        if (null == beans) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showNewsDetails(beans);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches ads for a user from endpoint "fuBao" with version 1, and hands non-null lists to
     * view.showTopAds.
     */
    public void loadAds(String userId) {
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("userId", userId);
        String paramsJsonStr = JSON.toJSONString(params);
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("fuBao", paramsJsonStr);
        String sign = ApiRequestHelper.getInstance().signVersion1("fuBao", timeStamps, paramsJsonStr);

        Subscription subscription = apiService
                .fetchAdsTwo("1.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        List<Ads> ads = (List<Ads>) o;
                        handleTopAds(ads);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleTopAds(List<Ads> beans) {
                        if (null == beans) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showTopAds(beans);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Loads banner ads of a given type. Unlike the other methods, it sends no userId, only the
     * common parameters plus the type, and non-null results go to view.showBannerAds.
     */
    public void loadActivityAds(String type) {
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // The parameter name comes from Ads.Parameter.KEY, not from a string literal.
        params.put(Ads.Parameter.KEY.getValue(), type);
        // This request is serialized with Gson instead of fastjson, so the JSON string that is
        // encrypted and signed comes from a different serializer than in the other methods.
        String paramsJsonStr = new Gson().toJson(params);
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("newsActiv", paramsJsonStr);
        String sign = ApiRequestHelper.getInstance().signVersion1("newsActiv", timeStamps, paramsJsonStr);

        Subscription subscription = apiService
                .fetchAds("1.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object response) {
                        List<Ads> beans = (List<Ads>) response;
                        handleBannerAds(beans);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleBannerAds(List<Ads> bannerAds) {
                        if (null == bannerAds) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showBannerAds(bannerAds);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 视频列表
     */
    public void loadVideoList(String userId, String type, String page, String limit, String channelId) {
        String timeStamps = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // These keys carry the same wire names as in loadNewsList, but here each argument is named
        // after the key it fills.
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
        params.put("channelId", channelId);
        String paramsJsonStr = JSON.toJSONString(params);
        paramsJsonStr = ApiRequestHelper.getInstance().encryptIfNeeded("videoList", paramsJsonStr);
        String sign = ApiRequestHelper.getInstance().signVersion1("videoList", timeStamps, paramsJsonStr);

        // Video lists go through fetchNewsListThree with version 1 and the version-1 signer.
        // Results go to view.showMoreNews, not showNews.
        Subscription subscription = apiService
                .fetchNewsListThree("1.0", timeStamps, nonce, paramsJsonStr, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        List<News> allNews = (List<News>) o;
                        handleMoreNews(allNews);
                    }

                    @Override
                    public void onCompleted() {
                        if (null != view) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.showContent();
                        }
                    }

                    public void handleMoreNews(List<News> beans) {
                        if (null == beans) {
                            return;
                        }
                        if (null == view) {
                            return;
                        }
                        view.showMoreNews(beans);
                    }
                });
        addSubscription(subscription);
    }

}
