/*
 * Fetches book rankings and the list of ranking types from the server and passes them to the
 * attached ranking view. Each load builds the common parameters and adds its own, then serializes
 * them to JSON. It encrypts the payload when the action needs it and signs it with the action name
 * and a timestamp. The API is then called on the IO scheduler and results are delivered on the
 * main thread. Every callback checks the view for null, because the view may be detached while a
 * request is still running.
 */
package com.selnovik.xuetang.ranking;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名称: 书城 - 书籍排行
 */
public class RankingPresenter extends BasePresenter<RankingContract.RankingView> {

    /**
     * The API client used by both requests; the constructor sets it once.
     */
    private XuetangApi apiService;

    @Inject
    public RankingPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 加载排行书籍
     * @param rankType -  排行类型编号
     * @param dayType - 日期类型
     * @param sex - 性别
     * @param page - 当前页数
     * @param limit - 每页条数
     */
    public void loadBookRanking(int rankType, int dayType, int sex, final int page, int limit) {
        // One timestamp is read and passed to both the signature and the request, so the two
        // always agree. The nonce is read as a field of the helper, not generated here.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        // Integers become strings by concatenation, e.g. rankType 3 and page 1 become the map
        // values "3" and "1".
        params.put("rankType", rankType + "");
        params.put("dayType", dayType + "");
        params.put("sex", sex + "");
        params.put("page", page + "");
        params.put("limit", limit + "");
        // The map is serialized only after every entry is added. The resulting JSON, encrypted or
        // plain, is what gets signed under the action name "bookRankingList".
        String json = new Gson().toJson(params);
        String paramstr = ApiRequestHelper.getInstance().encryptIfNeeded("bookRankingList", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("bookRankingList", timestamp, paramstr);

        // The request is sent with version "1.0", and addSubscription hands the subscription over
        // to the base presenter.
        addSubscription(this.apiService.fetchBookRankings("1.0", timestamp, nonce, paramstr, signature).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BookRanking>>() {
                    @Override public void onNext(List<BookRanking> books) {
                        onBookRankingLoaded(books);
                    }

                    // Runs once the stream finishes without error, after any onNext delivery.
                    @Override public void onCompleted() {
                        if (view != null) {
                            view.showEmpty();
                        }
                    }

                    // On failure the view only receives showContent; the Throwable itself is not
                    // passed on.
                    @Override public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    // A null list is dropped without effect, and nothing is shown if the view has
                    // been detached in the meantime.
                    public void onBookRankingLoaded(List<BookRanking> books) {
                        if(books != null && view != null) {
                            view.showBooks(books);
                        }
                    }
                }));
    }



  /**
   * Loads the ranking type list. It sends only the common parameters, signed under the action name
   * "rankingList".
   */
  public void loadRankingTypes() {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        String json = new Gson().toJson(params);
        String paramstr = ApiRequestHelper.getInstance().encryptIfNeeded("rankingList", json);
        String signature = ApiRequestHelper.getInstance().signVersion1("rankingList", timestamp, paramstr);

      addSubscription(this.apiService.fetchRankTypes("1.0", timestamp, nonce, paramstr, signature).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<List<RankType>>() {
                  @Override public void onNext(List<RankType> rankTypes) {
                      onRankTypesLoaded(rankTypes);
                  }

                  @Override public void onCompleted() {
                      if (view != null) {
                          view.showEmpty();
                      }
                  }

                  @Override public void onError(Throwable e) {
                      if(view != null) {
                          view.showContent();
                      }
                  }

                  public void onRankTypesLoaded(List<RankType> rankTypes) {
                      if(rankTypes != null && view != null) {
                          // The types are saved to the settings store first and then shown. Both
                          // steps are skipped when the view is detached, so a late response is not
                          // stored either.
                          AppSettingsStore.getInstance().saveBookRankTypes(rankTypes);
                          view.showRankTypes(rankTypes);
                      }
                  }
              }));

  }



}
