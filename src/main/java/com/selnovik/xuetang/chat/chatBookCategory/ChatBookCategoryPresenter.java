/*
 * Fetches category tags and promotion links from XuetangApi and pushes the results to an attached
 * View2. Each load builds a signed request with ApiRequestHelper: common parameters are serialized
 * to JSON and passed through encryptIfNeeded, then signed together with the same timestamp that
 * goes in the request. The network call runs on an io thread and is retried through
 * RetryWithDelay. Its callbacks run on the main thread, where they check view before touching it.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.main.ActivityLinkFind;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ChatBookCategoryPresenter extends BasePresenter<ChatBookCategoryContract.View2>{
    private XuetangApi apiService;

    @Inject
    public ChatBookCategoryPresenter(XuetangApi apiService){
        this.apiService = apiService;
    }

    /*分类书单*/
    public void loadCategories() {
        // The timestamp is read once and used both in the signature and as a request argument, so
        // the two always match.
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap<String, String> commonParams = ApiRequestHelper.getInstance().buildCommonParams();
        String encryptParams = ApiRequestHelper.getInstance().encryptIfNeeded("categoryList", new Gson().toJson(commonParams));
        String signature = ApiRequestHelper.getInstance().signVersion1("categoryList", timestamp, encryptParams);
        // retryWhen resubscribes on failure as RetryWithDelay directs, so onError fires only after
        // that policy stops retrying.
        addSubscription(apiService.fetchChatBookCategoryTags("1.0",timestamp,nonce,encryptParams,signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // Completion and failure reach the view only while one is attached,
                        // showing either the content or the empty state.
                        if(view!=null){
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view!=null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        // The raw Observer hands over an Object. The cast checks only that it is a
                        // List; element types are not checked until the tags are used.
                        deliverCategories((List<ChatBookCategoryTag>) data);
                    }

                    public void deliverCategories(List<ChatBookCategoryTag> tags){
                        // A null list or a detached view drops the result without any notice.
                        if(tags!=null&&view!=null){
                            view.showCategories(tags);
                        }
                    }
                }));
    }

    /**
     * 拉取活动推广页链接
     * @param type 链接类型
     */
    public void loadLinkFind(String type){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String,String> map = ApiRequestHelper.getInstance().buildCommonParams();
        // type is added before serializing, so it is part of the encrypted body and of what
        // signVersion1 signs.
        map.put("type",type);
        String requestBody = ApiRequestHelper.getInstance().encryptIfNeeded("activityLinkFind",new Gson().toJson(map));
        String signature = ApiRequestHelper.getInstance().signVersion1("activityLinkFind",timestamp,requestBody);
        // Same pipeline as loadCategories, but it uses the activity link endpoint and the
        // "activityLinkFind" name, and it delivers one ActivityLinkFind to showLinkFind.
        addSubscription(apiService.fetchActivityLink("1.0",timestamp,nonce,requestBody,signature)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if(view!=null){
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view!=null){
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        // An item that is not an ActivityLinkFind throws a ClassCastException on
                        // this cast.
                        deliverLink((ActivityLinkFind) data);
                    }

                    public void deliverLink(ActivityLinkFind link){
                        if(link!=null&&view!=null){
                            view.showLinkFind(link);
                        }
                    }
                }));
    }
}
