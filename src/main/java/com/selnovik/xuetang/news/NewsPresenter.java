/*
 * Sends signed news and video requests to the XuetangApi service and forwards each reply to the
 * attached view. Each public method follows the same path: it builds the shared parameter map from
 * ApiRequestHelper, adds its own fields, turns the map into JSON with fastjson, passes that text
 * through encryptIfNeeded, signs the resulting text, and then calls one XuetangApi method with a
 * version string, the two request-id values, the body and the signature. The returned Observable
 * runs on the IO scheduler, is retried through RetryWithDelay, switches to the Android main thread
 * and is registered with addSubscription. The only state involved is the injected apiService and
 * the view inherited from BasePresenter, and every view call is guarded by a null check.
 */
package com.selnovik.xuetang.news;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.community.News;
import com.tortalor.baselayer.base.BaseBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 新闻与视频相关接口的Presenter层
 */
public class NewsPresenter extends BasePresenter<NewsContract.NewsContractView> {

    /**
     * Injected API client used by every request method below. It is set once in the constructor
     * and never reassigned in this class, so all requests from one presenter go through the same
     * client.
     */
    private XuetangApi apiService;

    /**
     * Constructor injection point. NewsPresenterFactory calls it with the XuetangApi it takes from
     * its provider, and then runs the members injector on the new instance.
     */
    @Inject
    public NewsPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 新闻相关推荐接口
     *
     * @param userId 用户id
     * @param newsId 新闻id
     * @param page   页码
     * @param limit  条数
     */
    public void loadRelatedNews(String userId, String newsId, String page, String limit) {
        // The variable named nonce receives currentTimestamp() and the variable named timestamp
        // receives the helper's nonce field. They are passed to the API in that order, and only
        // the nonce variable goes into the signature, so a change to either one must keep the
        // request arguments and the signed values in step.
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        // The method-specific keys are put on top of the shared fields from buildCommonParams.
        // HashMap.put replaces existing entries, so a key that matches a common field would
        // overwrite that field's value.
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("page", page);
        map.put("limit", limit);

        String adpName = "newsRelatedRecommend";
        // fastjson writes the map in HashMap iteration order, not in the order of the put calls.
        // By default it leaves out entries whose value is null, so a null page or limit is absent
        // from the body rather than sent as null.
        String bodyText = JSON.toJSONString(map);
        // When encryption is applied, it happens before signing, so the signature below covers
        // exactly the text that is sent. The same adpName must be passed to both calls.
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        // Signed with version 1 to match the "1.0" passed to the API. Every "1.0" call in this
        // class uses signVersion1, and every "2.0" call uses signVersion2.
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        // The nonce, timestamp, body and sign are computed once, before subscribing, so when
        // retryWhen resubscribes, the same signed arguments are sent again rather than freshly
        // signed ones. subscribeOn puts the request on the IO scheduler. Because observeOn comes
        // after retryWhen, every callback below runs on the Android main thread, where the view
        // can be touched.
        addSubscription(apiService.fetchNewsRecommend("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Called after a normal finish, following any onNext. On success the view
                    // therefore gets appendRecommendList first and then showEmpty(). It is not
                    // called when onError fires.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    // Reached when an error gets past the retryWhen stage, and onCompleted then
                    // does not run. The view is only told showContent(), and the Throwable itself
                    // is not read.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    // The Observer is raw, so each item arrives as Object. The cast to
                    // List<NewsRecommend> checks at runtime only that the item is a List; a wrong
                    // element type would show up later, where the elements are read.
                    @Override
                    public void onNext(Object o) {
                        handleRecommendList((List<NewsRecommend>) o);
                    }

                    // A null emission is dropped without telling the view. An empty list is still
                    // passed on to appendRecommendList.
                    private void handleRecommendList(List<NewsRecommend> list) {
                        if (list != null) {
                            if (view != null) {
                                view.appendRecommendList(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻评论信息列表接口
     *
     * @param userId
     * @param newsId
     * @param orderType
     * @param page
     * @param limit
     */
    public void loadNewsComments(String userId, String newsId, String orderType, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        // orderType, page and limit go into the body exactly as the caller gives them. This class
        // does no range or format check on them.
        map.put("orderType", orderType);
        map.put("page", page);
        map.put("limit", limit);

        // newsCommentList is the interface name given to both encryption and signing, and it is
        // paired with fetchNewsComment below. Changing one without the other would sign a
        // different interface than the one called.
        String adpName = "newsCommentList";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.fetchNewsComment("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // As in every method here, completion triggers showEmpty(), even after a
                    // comment object has just been delivered.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // This interface emits a single NewsComment rather than a list. It is cast
                        // and handed on as one object.
                        handleComment((NewsComment) o);
                    }

                    // A null comment is skipped. A non-null one goes to updateComment only while
                    // the view reference is still set.
                    private void handleComment(NewsComment comment) {
                        if (comment != null) {
                            if (view != null) {
                                view.updateComment(comment);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻用户评论接口
     *
     * @param userId
     * @param newsId
     * @param content
     */
    public void postNewsComment(String userId, String newsId, String content) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        // content is sent unchanged. An empty string is still included in the body, while a null
        // one is left out by fastjson.
        map.put("content", content);

        // newsUserComment pairs with postNewsUserComment, and both are signed with version 1.
        String adpName = "newsUserComment";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.postNewsUserComment("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is read as a BaseBean. This is the same result type used by
                        // the thumbs-up, collection, like, red-packet and video-comment methods.
                        handleBaseResult((BaseBean) o);
                    }

                    // A non-null result goes to the one-argument showEmpty(BaseBean). This is
                    // separate from the no-argument showEmpty() that onCompleted calls right after
                    // it.
                    private void handleBaseResult(BaseBean newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                view.showEmpty(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 用户点赞评论接口
     *
     * @param userId
     * @param commentId
     */
    public void thumbsUpNewsComment(String userId, String commentId) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        // The comment id goes into the body under the key pid. Renaming the key would change both
        // the JSON and the text that is signed.
        map.put("pid", commentId);

        // newsCommentThumbsUp is the interface name used for both encryption and signing, and it
        // goes with postNewsCommentThumbsUp.
        String adpName = "newsCommentThumbsUp";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.postNewsCommentThumbsUp("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                // The result of a successful emission is passed to
                                // showNetworkError(BaseBean). A failed request still ends in
                                // showContent() through onError.
                                view.showNetworkError(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻分享接口
     *
     * @param userId
     * @param newsId
     * @param sharePlatform
     */
    public void shareNews(String userId, String newsId, String sharePlatform) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        // sharePlatform is forwarded as a plain string. This class does not check it against any
        // set of values.
        map.put("sharePlatform", sharePlatform);

        String adpName = "newsShare";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        // fetchNewsShare with adpName newsShare is the same request that notifyNewsShare builds.
        // The two methods differ only in which view method receives the NewsShare.
        addSubscription(apiService.fetchNewsShare("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleShare((NewsShare) o);
                    }

                    private void handleShare(NewsShare newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                // The share reply is handed to updateShare. notifyNewsShare sends
                                // the same reply to shareNews(NewsShare) instead.
                                view.updateShare(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻收藏接口
     *
     * @param userId
     * @param newsId
     * @param collection
     */
    public void collectNews(String userId, String newsId, String collection) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        // collection is sent as the caller gives it, with no check on its value.
        map.put("collection", collection);

        String adpName = "newsCollection";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        // newsCollection and postNewsCollection form the pair for this call, and it is signed with
        // version 1.
        addSubscription(apiService.postNewsCollection("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                // The BaseBean result is delivered through hideLoading(BaseBean).
                                // The no-argument showEmpty() then follows when the stream
                                // completes.
                                view.hideLoading(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻点赞接口
     *
     * @param userId
     * @param newsId
     * @param like
     */
    public void likeNews(String userId, String newsId, String like) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        // like is sent under the key like, unchecked. adpName newsLikeThumb pairs with
        // postNewsLikeThumb.
        map.put("like", like);

        String adpName = "newsLikeThumb";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.postNewsLikeThumb("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                // A non-null result reaches the view through showLikeResult.
                                view.showLikeResult(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻分享接口
     *
     * @param userId
     * @param newsId
     * @param sharePlatform
     */
    public void notifyNewsShare(String userId, String newsId, String sharePlatform) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("sharePlatform", sharePlatform);

        // The interface name, the parameters and, below, the API method all match shareNews, so
        // the server receives an identical request.
        String adpName = "newsShare";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.fetchNewsShare("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleShare((NewsShare) o);
                    }

                    private void handleShare(NewsShare newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                // The only difference from shareNews is this callback: the
                                // NewsShare goes to the view's shareNews method rather than
                                // updateShare.
                                view.shareNews(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 已收藏新闻列表接口
     *
     * @param userId
     * @param page
     * @param limit
     */
    public void loadCollectedNews(String userId, int page, int limit) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        // page and limit arrive as ints and are turned into decimal strings, so the body carries
        // the same string form that the other methods send. For example, page 2 and limit 20
        // become "2" and "20".
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));

        String adpName = "newsCollectionList";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        // This interface and loadReadNews are signed with signVersion2 and sent with version
        // "2.0". The signing method has to change together with the version string.
        String sign = ApiRequestHelper.getInstance().signVersion2(adpName, nonce, finalBodyText);

        // fetchNewsListTwo emits a List<News>, which the view receives whole through showNewsList.
        addSubscription(apiService.fetchNewsListTwo("2.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // This is an unchecked generic cast, as in loadRelatedNews. Only the List
                        // type itself is checked here.
                        handleCollectionList((List<News>) o);
                    }

                    private void handleCollectionList(List<News> list) {
                        if (list != null) {
                            if (view != null) {
                                view.showNewsList(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 已读新闻接口
     *
     * @param userId
     * @param guid
     */
    public void loadReadNews(String userId, String guid) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        // The news item is identified by guid here, not by newsId.
        map.put("guid", guid);

        // readNews is the second interface in this class that uses the "2.0" version together with
        // signVersion2.
        String adpName = "readNews";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion2(adpName, nonce, finalBodyText);

        addSubscription(apiService.fetchReadNews("2.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is a single ReadNews object. A non-null one is shown through
                        // showReadProgress.
                        handleReadNews((ReadNews) o);
                    }

                    private void handleReadNews(ReadNews list) {
                        if (list != null) {
                            if (view != null) {
                                view.showReadProgress(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 新闻红包接口
     *
     * @param userId
     */
    public void loadRedPackets(String userId) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Only userId is added on top of the common parameters.
        map.put("userId", userId);

        String adpName = "newsRedPackets";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        // newsRedPackets pairs with postNewsRedPackets, and it is signed with version 1.
        addSubscription(apiService.postNewsRedPackets("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean list) {
                        if (list != null) {
                            if (view != null) {
                                // The BaseBean result is passed to showResult.
                                view.showResult(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 视频相关推荐接口
     *
     * @param userId
     * @param newsId
     * @param page
     * @param limit
     */
    public void loadVideoRelatedRecommend(String userId, String newsId, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("page", page);
        map.put("limit", limit);

        // The video interface name videoRelatedRecommend is sent through fetchNewsRecommendTwo.
        // The reply is read as the same List<NewsRecommend> type used for news recommendations.
        String adpName = "videoRelatedRecommend";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.fetchNewsRecommendTwo("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRecommendList((List<NewsRecommend>) o);
                    }

                    private void handleRecommendList(List<NewsRecommend> list) {
                        if (list != null) {
                            if (view != null) {
                                // Unlike loadRelatedNews, which calls appendRecommendList, this
                                // list goes to showRecommendList.
                                view.showRecommendList(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 视频评论接口
     *
     * @param userId
     * @param newsId
     * @param content
     */
    public void postVideoComment(String userId, String newsId, String content) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("content", content);

        // videoUserComment pairs with postVideoUserComment. The body fields are the same as in
        // postNewsComment.
        String adpName = "videoUserComment";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.postVideoUserComment("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean list) {
                        if (list != null) {
                            if (view != null) {
                                // A successful BaseBean is handed to showError(BaseBean).
                                view.showError(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 用户点赞评论接口
     *
     * @param userId
     * @param commentId
     */
    public void thumbsUpVideoComment(String userId, String commentId) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        // As with the news comment thumbs-up, the comment id is sent under the key pid.
        map.put("pid", commentId);

        // videoCommentThumbsUp is used for encryption and signing, and it is sent through
        // postVideoCommentThumbsUp.
        String adpName = "videoCommentThumbsUp";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.postVideoCommentThumbsUp("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean newsList) {
                        if (newsList != null) {
                            if (view != null) {
                                // The result is delivered through showFailure(BaseBean).
                                view.showFailure(newsList);
                            }
                        }

                    }
                }));
    }

    /**
     * 用户收藏视频接口
     *
     * @param userId
     * @param newsId
     * @param collection
     * @param createTime
     */
    public void collectVideo(String userId, String newsId, String collection, String createTime) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("collection", collection);
        // createTime is added as a fourth field, which collectNews does not send. It is passed
        // through as a string without being parsed.
        map.put("createTime", createTime);

        String adpName = "videoCollection";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.postVideoCollection("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseBean) o);
                    }

                    private void handleBaseResult(BaseBean list) {
                        if (list != null) {
                            if (view != null) {
                                // A non-null result goes to showLoading(BaseBean).
                                view.showLoading(list);
                            }
                        }

                    }
                }));
    }

    /**
     * 视频评论信息列表接口
     *
     * @param userId
     * @param newsId
     * @param orderType
     * @param page
     * @param limit
     */
    public void loadVideoComments(String userId, String newsId, String orderType, String page, String limit) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("orderType", orderType);
        map.put("page", page);
        map.put("limit", limit);

        // videoCommentList is sent through fetchNewsCommentTwo. Like the news comment list, it
        // yields a single NewsComment.
        String adpName = "videoCommentList";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        addSubscription(apiService.fetchNewsCommentTwo("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleComment((NewsComment) o);
                    }

                    private void handleComment(NewsComment comment) {
                        if (comment != null) {
                            if (view != null) {
                                // The comment object goes to showComment here, rather than to
                                // updateComment as in loadNewsComments.
                                view.showComment(comment);
                            }
                        }

                    }
                }));
    }

    /**
     * 视频分享接口
     *
     * @param userId
     * @param newsId
     * @param sharePlatform
     * @param createTime
     */
    public void shareVideo(String userId, String newsId, String sharePlatform, String createTime) {
        String nonce = ApiRequestHelper.getInstance().currentTimestamp();
        String timestamp = ApiRequestHelper.getInstance().nonce;

        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("userId", userId);
        map.put("newsId", newsId);
        map.put("sharePlatform", sharePlatform);
        // Adding createTime next to sharePlatform is the only difference in the body from
        // shareNews.
        map.put("createTime", createTime);

        String adpName = "videoShare";
        String bodyText = JSON.toJSONString(map);
        String finalBodyText = ApiRequestHelper.getInstance().encryptIfNeeded(adpName, bodyText);
        String sign = ApiRequestHelper.getInstance().signVersion1(adpName, nonce, finalBodyText);

        // videoShare goes through fetchNewsShareTwo, and the reply is read as the same NewsShare
        // type.
        addSubscription(apiService.fetchNewsShareTwo("1.0", nonce, timestamp, finalBodyText, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleShare((NewsShare) o);
                    }

                    private void handleShare(NewsShare newsShare) {
                        if (newsShare != null) {
                            if (view != null) {
                                // A non-null NewsShare is shown with showShare.
                                view.showShare(newsShare);
                            }
                        }

                    }
                }));
    }


}
