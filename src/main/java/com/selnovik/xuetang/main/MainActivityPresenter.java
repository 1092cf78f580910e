/*
 * Sends the requests of the component main screen and hands each reply to the attached
 * MainContract.MainView. Every request goes through send(), which subscribes, registers the
 * subscription with addSubscription and routes the reply; any error reports onNetworkUnavailable
 * instead. requestStartupData builds its own Retrofit client for the ShuMeng host. The other
 * requests go through ComponentApi by method name and version.
 */
package com.selnovik.xuetang.main;

import android.content.Context;

import com.selnovik.xuetang.api.ShuMengApi;
import com.selnovik.xuetang.api.ShuMengParameter;
import com.selnovik.xuetang.api.converter.JsonConverterFactory;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.base.NetworkModule;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.message.MessageHasRemindIyoo;
import com.tortalor.baselayer.base.LastVersion;
import com.tortalor.baselayer.utils.AppVersionUtils;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * The requests of the component main screen: device lookup, update check, red points, message
 * dot and the daily-read reward, with the endpoints the program's screens use. (The program's
 * own main screen has its presenter under the name MainPresenter.)
 */
public class MainActivityPresenter extends BasePresenter<MainContract.MainView> {

    /**
     * Supplies the package name and version name sent in the device lookup.
     */
    private final Context context;

    public MainActivityPresenter(Context context) {
        this.context = context;
    }

    /**
     * Looks the device up at ShuMeng, as the program's main screen does, and keeps its device type
     * in the common parameters.
     */
    public void requestStartupData() {
        Map<String, Object> params = BaseApplication.getInstance().getCommonParams();
        // The call runs on an io thread and delivers on the main thread, where the view is
        // touched.
        send(new Retrofit.Builder().addConverterFactory(JsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(new NetworkModule().provideOkHttpClient())
                        .baseUrl("https://ddi.shuzilm.cn")
                        .build()
                        .create(ShuMengApi.class)
                        .fetchParameter("2", (String) params.get("onlyId"), context.getPackageName(),
                                AppVersionUtils.getInstance().getVersionName(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                (ShuMengParameter parameter) -> {
                    // deviceType is put into the map from getCommonParams only when err is 0.
                    // onLoadFinished is reported either way once a reply arrives.
                    if (parameter.getErr() == 0) params.put("deviceType", parameter.getDeviceType());
                    view.onLoadFinished();
                });
    }

    public void checkVersion() {
        send(ComponentApi.get("lastVersion", "1.0", null, LastVersion.class),
                (LastVersion version) -> view.showUpdateDialog(version));
    }

    public void loadRedPoint(String userId) {
        send(ComponentApi.get("redPointRemind", "1.0", params("userId", userId), RedPoint.class),
                (RedPoint redPoint) -> view.updateRedPoint(redPoint));
    }

    public void loadMessageDot(String userId) {
        // Asks only about COMMENT reminds, and the view receives just the hasRemind flag.
        send(ComponentApi.get("userHasRemind", "1.0", params("userId", userId, "type", "COMMENT"), MessageHasRemindIyoo.class),
                (MessageHasRemindIyoo remind) -> view.updateRedDot(remind.hasRemind));
    }

    public void receiveBonus(String userId, String taskType) {
        // The reward is claimed with a POST, while the other ComponentApi calls here are GETs.
        send(ComponentApi.post("bonusTicketList", "1.0", params("userId", userId, "taskType", taskType), BonusTicket.class),
                (BonusTicket ticket) -> view.onBonusTicket(ticket));
    }

    private <T> void send(Observable<T> call, Action1<T> onResult) {
        addSubscription(call.subscribe(result -> {
            // A result is passed on only while view is non-null and the result itself is non-null.
            // Otherwise it is dropped silently.
            if (view != null && result != null) onResult.call(result);
        }, error -> {
            if (view != null) view.onNetworkUnavailable();
        }));
    }
}
