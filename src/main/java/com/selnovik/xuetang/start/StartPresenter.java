/*
 * Builds signed requests for the startup screen and hands the results to the StartView held by
 * BasePresenter. Each request follows the same steps. It takes a timestamp and nonce from
 * ApiRequestHelper and serializes the request fields to JSON, optionally encrypted under the
 * method name. It then signs the method name, timestamp and JSON, and calls the matching
 * XuetangApi method with a version string. Work is subscribed on io and observed on the main
 * thread. requestStartConfig chains visitor login, service list caching and app count; the other
 * methods drive the view and register subscriptions with addSubscription.
 */
package com.selnovik.xuetang.start;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.main.Ads;
import com.selnovik.xuetang.model.ServiceList;
import com.selnovik.xuetang.util.DiskCache;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StartPresenter extends BasePresenter<StartContract.StartView> {

    /**
     * Set once by a constructor and used by every request method below.
     */
    private XuetangApi apiService;

    @Inject
    public StartPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * StartActivity builds its presenter itself, with the API of the application's component.
     */
    public StartPresenter(Context context) {
        this(BaseApplication.getInstance().getAppComponent().getApiService());
    }

    //获取启动service 列表
    public Observable<List<ServiceList>> fetchServiceList() {
        // The timestamp is sent as a field and also enters the signature, so the same string must
        // be used for both.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Unlike the other requests here, this JSON is not passed through encryptIfNeeded, so the
        // plain map is what gets signed and sent.
        String jsonParams = JSON.toJSONString(map);
        String sign = ApiRequestHelper.getInstance().signVersion1("serviceList", timestamp, jsonParams);
        return apiService.fetchServiceList("1.0", timestamp, nonce, jsonParams, sign);
    }

    public Observable<BaseBean> fetchAppCount() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Encryption happens before signing, so the signature covers the exact string that is
        // sent; swapping the two steps would sign a different string from the one sent.
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("appCount", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion1("appCount", timestamp, jsonParams);
        return apiService.sendAppCount("1.0", timestamp, nonce, jsonParams, sign);
    }

    public Observable<VisitorLogin> fetchVisitorLogin() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // Visitor login adds the device info as guid on top of the common params.
        map.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getInstance()));
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("visitorLogin", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion1("visitorLogin", timestamp, jsonParams);
        return apiService.visitorLogin("1.0", timestamp, nonce, jsonParams, sign);
    }

    //组合请求
    public void requestStartConfig() {
        // Runs three requests in sequence: visitor login, then service list, then app count. Each
        // later request starts only after the previous one emits. Each timeout fails the chain if
        // its upstream emits nothing for three seconds, and the resulting error goes to onError.
        fetchVisitorLogin().flatMap(new Func1<VisitorLogin, Observable<List<ServiceList>>>() {
            @Override
            public Observable<List<ServiceList>> call(VisitorLogin visitorLogin) {
                // Any status other than 200 skips saving the login, but the chain still moves on
                // to the service list.
                if (visitorLogin.status == 200) {
                    visitorLogin.saveVisitorLogin(visitorLogin);
                }
                return fetchServiceList();
            }
        }).subscribeOn(Schedulers.io()).timeout(3, TimeUnit.SECONDS).flatMap(new Func1<List<ServiceList>, Observable<BaseBean>>() {
            @Override
            public Observable<BaseBean> call(List<ServiceList> serviceLists) {
                // An empty list writes nothing, leaving any earlier global_config entry in place;
                // a non-empty list is stored as JSON text.
                if (serviceLists.size() > 0) {
                    // cached for one year (in seconds)
                    DiskCache.getInstance(BaseApplication.getInstance()).put("global_config", JSON.toJSONString(serviceLists), 31536000);
                }
                // App count is sent whether or not the config was cached.
                return fetchAppCount();
            }
        }).subscribeOn(Schedulers.io()).timeout(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
                onResult(baseBean);
            }

            public void onResult(BaseBean returnCode) {
            }
        });
    }

    //获取书籍详情
    public void loadBookDetail(String bookId) {
        // Book detail pairs version 2.0 with signVersion2, while the other requests pair 1.0 with
        // signVersion1; the version string and the signer go together for each request.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        map.put("bookId", bookId);
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("bookDetails", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion2("bookDetails", timestamp, jsonParams);
        // The network call runs on the io scheduler and the callbacks on the main thread, so the
        // view is only touched on the UI thread.
        Subscription subscription = apiService.fetchBookDetail("2.0", timestamp, nonce, jsonParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookDetail>() {
                    @Override
                    public void onCompleted() {
                        // Every callback checks view for null, so a result that arrives while no
                        // view is set is dropped.
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BookDetail bookDetail) {
                        if (null != bookDetail && view != null) {
                            view.showBookDetail(bookDetail);
                        }
                    }
                });
        // The subscription is handed to BasePresenter through addSubscription; the chain in
        // requestStartConfig is not.
        addSubscription(subscription);
    }


    public void loadIndexImage(String code) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // The same method name, indexImageFind, is passed to encryptIfNeeded and to signVersion1.
        map.put("code", code);
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("indexImageFind", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion1("indexImageFind", timestamp, jsonParams);
        Subscription subscription = apiService.fetchIndexImage("1.0", timestamp, nonce, jsonParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IndexImageFind>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(IndexImageFind bookDetail) {
                        if (null != bookDetail && view != null) {
                            view.showIndexImage(bookDetail);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The caller's map is serialized as given, without the common params from buildCommonParams.
     */
    public void uploadDevInfo(HashMap map) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("uploadDevInfo", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion1("uploadDevInfo", timestamp, jsonParams);

        // retryWhen sits after subscribeOn and before observeOn, so each resubscription made under
        // RetryWithDelay(3, 3000) runs the upload again on the io scheduler.
        Subscription subscription = apiService.uploadDevInfo("1.0", timestamp, nonce, jsonParams, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only the message of the response is used, logged under the uploadInfo
                        // tag.
                        LogUtils.getInstance().info("uploadInfo", baseBean.message);
                    }
                });


        addSubscription(subscription);
    }

    /**
     * Asks whether news pages may be parsed with the locally downloaded H5 style sheet; the
     * answer goes to onH5LocalParse.
     */
    public void checkH5Local() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("h5LocalParse", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion1("h5LocalParse", timestamp, jsonParams);
        Subscription subscription = apiService.fetchH5LocalParse("1.0", timestamp, nonce, jsonParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<H5LocalParse>() {
                    // Completion leaves the view state unchanged here, unlike in loadBookDetail
                    // and loadIndexImage.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(H5LocalParse bean) {
                        if (null != bean && view != null) {
                            view.onH5LocalParse(bean);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Loads the ads of one slot (Ads.Parameter values) from newsActiv; the list goes to
     * onSplashAds.
     */
    public void requestAds(String slot) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // The slot is stored under the key given by Ads.Parameter.KEY.
        map.put(Ads.Parameter.KEY.getValue(), slot);
        String jsonParams = ApiRequestHelper.getInstance().encryptIfNeeded("newsActiv", JSON.toJSONString(map));
        String sign = ApiRequestHelper.getInstance().signVersion1("newsActiv", timestamp, jsonParams);
        Subscription subscription = apiService.fetchAds("1.0", timestamp, nonce, jsonParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Ads>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On failure the view gets no call at all, so onSplashAds is not reached.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(List<Ads> list) {
                        // A null list is not forwarded; an empty list is passed on as it is.
                        if (null != list && view != null) {
                            view.onSplashAds(list);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
