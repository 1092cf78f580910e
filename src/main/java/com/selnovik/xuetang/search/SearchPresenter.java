/*
 * Issues the search screen's network requests and forwards results to the attached SearchListView.
 * Every method follows one pattern: read the timestamp and nonce, add request fields to the common
 * parameter map, serialize it to JSON, pass it through encryptIfNeeded, sign it with the variant
 * matching the API version string, then subscribe on the io scheduler and deliver on the main
 * thread. A non-null result goes to a view method; completion calls showEmpty and failure calls
 * showContent, which in SearchListActivity stop the refresh indicator and, on failure, undo a
 * load-more page step. Each subscription is handed to addSubscription.
 */
package com.selnovik.xuetang.search;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SearchPresenter extends BasePresenter<SearchListContract.SearchListView> {

    private XuetangApi apiService;

    @Inject
    public SearchPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * Requests the search words for moduleId, sent as cid; the result goes to showSearchWords.
     */
    public void loadSearchWords(int moduleId) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("cid", String.valueOf(moduleId));

        // fastjson serializes the map here, while loadRecommendations and searchChats use Gson;
        // the payload and the endpoint name searchWords both feed encryptIfNeeded.
        String searchWordsString = JSON.toJSONString(params);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("searchWords", searchWordsString);
        // The signature covers the timestamp and the possibly encrypted payload, so both must be
        // the same values passed to fetchSearchWords below.
        String sign = ApiRequestHelper.getInstance().signVersion1("searchWords", timestamp, encrypted);

        // Errors first go to the RetryWithDelay(3, 3000) policy through retryWhen, so onError only
        // sees what that policy passes on; observeOn makes every callback run on the Android main
        // thread.
        addSubscription(apiService.fetchSearchWords("1.0", timestamp, nonce, encrypted, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchWords>() {
                    @Override
                    public void onCompleted() {
                        // Completion maps to showEmpty, which in SearchListActivity just stops the
                        // refresh indicator.
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure maps to showContent, which in SearchListActivity also rolls back
                        // page when it is above 1.
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(SearchWords searchWords) { // called before onCompleted
                        handleSearchWords(searchWords);
                    }

                    public void handleSearchWords(SearchWords searchWords) {
                        // A null body is dropped, so showSearchWords never receives null.
                        if (searchWords == null) return;
                        if (view != null) view.showSearchWords(searchWords);
                    }
                }));
    }

    /**
     * Loads the recommendation list used in chat mode; page and limit go into the map as strings
     * and the result reaches showRecommendList.
     */
    public void loadRecommendations(int page,int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));

        String recommendationsString = new Gson().toJson(params);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("searchRec", recommendationsString);
        // signVersion2 matches the 2.0 version passed to fetchSearchRecsTwo; the endpoint name
        // searchRec is shared with loadModuleRecommendations.
        String sign = ApiRequestHelper.getInstance().signVersion2("searchRec", timestamp, encrypted);

        // This chain has no retryWhen step, so the first error goes straight to onError.
        addSubscription(apiService.fetchSearchRecsTwo("2.0", timestamp, nonce, encrypted, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchRec>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(List<SearchRec> recommendations) { // called before onCompleted
                        handleRecommendations(recommendations);
                    }

                    public void handleRecommendations(List<SearchRec> recommendations) {
                        if (recommendations == null) return;
                        if (view != null) view.showRecommendList(recommendations);
                    }
                }));
    }

    /**
     * Book-mode search: searchKey, userId (sent as sex) and the paging values form the request,
     * and results reach showBookResults. String.valueOf turns a null searchKey into the text
     * "null" instead of failing.
     */
    public void searchBooks(final String searchKey, String userId, final int page, final int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("searchKey", String.valueOf(searchKey));
        params.put("sex", String.valueOf(userId));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));

        String searchListString = JSON.toJSONString(params);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("searchList", searchListString);
        // signVersion2 matches the 2.0 version given to fetchSearchList.
        String sign = ApiRequestHelper.getInstance().signVersion2("searchList", timestamp, encrypted);

        addSubscription(apiService.fetchSearchList("2.0", timestamp, nonce, encrypted, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchList>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(List<SearchList> searchList) { // called before onCompleted
                        handleSearchResults(searchList);
                    }

                    public void handleSearchResults(List<SearchList> searchList) {
                        if (searchList == null) return;
                        // An empty list still passes through, which lets showBookResults show the
                        // no-result view on page 1.
                        if (view != null) view.showBookResults(searchList);
                    }
                }));
    }

    /**
     * Book-mode recommendations for moduleId, sent as mid; results go to showRecommendations, not
     * showRecommendList.
     */
    public void loadModuleRecommendations(int moduleId, int page, int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("mid", String.valueOf(moduleId));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));

        String recommendationsString = JSON.toJSONString(params);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("searchRec", recommendationsString);
        // Version 1 signing over the same searchRec name that loadRecommendations uses; the 1.0
        // passed to fetchSearchRecs must stay in step with it.
        String sign = ApiRequestHelper.getInstance().signVersion1("searchRec", timestamp, encrypted);

        addSubscription(apiService.fetchSearchRecs("1.0", timestamp, nonce, encrypted, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchRec>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    public void onNext(List<SearchRec> recommendations) { // called before onCompleted
                        handleRecommendations(recommendations);
                    }

                    public void handleRecommendations(List<SearchRec> recommendations) {
                        if (recommendations == null) return;
                        if (view != null) view.showRecommendations(recommendations);
                    }
                }));
    }

    /**
     * Chat-mode search: adds a fixed os field of android and delivers to showSearchResults;
     * serialized with Gson and signed with signVersion3 for the 3.0 endpoint.
     */
    public void searchChats(String searchKey, int page, int limit) {
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();
        params.put("searchKey", String.valueOf(searchKey));
        params.put("os", "android");
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));

        String chatSearchListString = new Gson().toJson(params);
        String encrypted = ApiRequestHelper.getInstance().encryptIfNeeded("searchList", chatSearchListString);
        String sign = ApiRequestHelper.getInstance().signVersion3("searchList", timestamp, encrypted);

        // With no retryWhen step, a failed load-more page is rolled back by the view at the first
        // error.
        addSubscription(apiService.fetchSearchListTwo("3.0", timestamp, nonce, encrypted, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchList>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.showEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showContent();
                    }

                    @Override
                    // called before onCompleted
                    public void onNext(List<SearchList> searchList) {
                        handleSearchResults(searchList);
                    }

                    public void handleSearchResults(List<SearchList> searchResults) {
                        if (searchResults == null) return;
                        // Null results are dropped; an empty list still reaches the view.
                        if (view != null) view.showSearchResults(searchResults);
                    }
                }));
    }
}
