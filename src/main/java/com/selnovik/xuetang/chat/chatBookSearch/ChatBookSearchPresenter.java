/*
 * Presenter for the chat book search screen that makes three signed server requests (hot words,
 * recommended books and keyword search results) and pushes each response to the attached view.
 * Every request takes the same path. Common parameters from ApiRequestHelper plus call-specific
 * fields are serialized to JSON with Gson, passed through encryptIfNeeded with an endpoint name,
 * and signed together with a timestamp. The api call then runs on the io scheduler and delivers on
 * the Android main thread. Each subscription is handed to addSubscription from BasePresenter, and
 * every view callback is skipped when no view is attached.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.search.SearchList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ChatBookSearchPresenter extends BasePresenter<ChatBookSearchContract.View2> {

    /**
     * Supplied through the constructor by the generated factory; all three requests go through it.
     */
    private XuetangApi apiService;

    @Inject
    public ChatBookSearchPresenter(XuetangApi apiService){
        this.apiService = apiService;
    }

    /**
     * 请求热词
     */
    public void loadSearchWords(){
        // The same timestamp is both sent with the request and fed into the signature, so it is
        // read once and reused rather than fetched twice.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();

        // The endpoint name given to encryptIfNeeded and to the signer is the same string, and the
        // version argument "2.0" goes with signVersion2; the three methods keep this pairing (2.0
        // with 2, 2.0 with 2, 3.0 with 3).
        String data = ApiRequestHelper.getInstance().encryptIfNeeded("searchWords", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion2("searchWords", timestamp, data);

        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // below may touch the view directly.
        addSubscription(apiService.fetchChatBookSearchWords("2.0",timestamp, nonce, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Completion calls showEmpty and an error calls showContent; both are guarded
                    // against a detached view.
                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the response is cast here; a value
                        // of another type throws ClassCastException.
                        showHotWords((ChatBookSearchWords)o);
                    }

                    public void showHotWords(ChatBookSearchWords chatBookSearchWords) {
                        if (chatBookSearchWords != null && view != null){
                            view.showHotWords(chatBookSearchWords);
                        }
                    }
                }));
    }

    /**
     * 请求推荐书籍
     */
    public void loadSearchRecords(int page, int limit){
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();

        // Page and limit are sent as decimal strings; for example, page 2 and limit 20 become "2"
        // and "20".
        params.put("page", page + "");
        params.put("limit", limit + "");

        String data = ApiRequestHelper.getInstance().encryptIfNeeded("searchRec", new Gson().toJson(params));
        String sign = ApiRequestHelper.getInstance().signVersion2("searchRec", timestamp, data);

        addSubscription(apiService.fetchSearchRecsTwo("2.0",timestamp, nonce, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showRecommendBooks((List<SearchRec>) o);
                    }

                    public void showRecommendBooks(List<SearchRec> list) {
                        if (list != null && view != null){
                            view.showRecommendBooks(list);
                        }
                    }
                }));
    }

    public void searchBooks(String key, int page, int limit){
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> params = ApiRequestHelper.getInstance().buildCommonParams();

        // String concatenation turns a null key into the text "null" instead of leaving the field
        // out.
        params.put("searchKey", key + "");
        params.put("os", "android");
        params.put("page", page+"");
        params.put("limit", limit+"");

        String data = ApiRequestHelper.getInstance().encryptIfNeeded("searchList", new Gson().toJson(params));
        // This request alone uses signVersion3, and it passes the matching "3.0" version argument
        // below; the two are kept in step.
        String sign = ApiRequestHelper.getInstance().signVersion3("searchList", timestamp, data);

        addSubscription(apiService.fetchSearchListTwo("3.0",timestamp, nonce, data, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null){
                            view.showContent();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showSearchResults((List<SearchList>) o);
                    }

                    public void showSearchResults(List<SearchList> searchLists) {
                        if (searchLists != null && view != null){
                            view.showSearchResults(searchLists);
                        }
                    }
                }));
    }
}
