/*
 * Turns user-center actions into XuetangApi calls and hands each decoded result to the attached
 * View2. Each method pairs a request method name with a signer and a version string:
 * updateUserInfo and loadGoldMedalMaster use signVersion2 with "2.0", and the other five use
 * signVersion1 with "1.0". A response is cast to the type its method expects and dropped when it
 * is null or no view is attached. The stream then ends with showEmpty on completion or showContent
 * on error. Every subscription is passed to addSubscription from BasePresenter.
 */
package com.selnovik.xuetang.userCenter;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.main.AchieveTask;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Each request adds its arguments to the common parameters, packs and signs them,
 * retries up to 3 times and reports the result to the view on the main thread.
 */
public class UserCenterPresenter extends BasePresenter<UserCenterContract.View2> {
    /**
     * UserCenterPresenter_Factory calls this with the API obtained from the base component; that
     * API is the only argument.
     */
    @Inject
    public UserCenterPresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }
    /**
     * Assigned only in the constructor, and every request below goes through it.
     */
    private XuetangApi apiService;

    /**
     * details is sent under the avatar key, and the other four arguments under userId, nickName,
     * sex and birth. For example, userId "7" and userNickName "Li" become "userId":"7" and
     * "nickName":"Li" in the serialized map.
     */
    public void updateUserInfo(String userId,String userNickName,String userSex,String userBirth,String details){
        // The nonce is read from a field of the helper rather than produced here, so the request
        // carries whatever value that field holds at this moment.
        String nonce = ApiRequestHelper.getInstance().nonce;
        // Kept in one local so the same timestamp is both signed and sent; reading the time again
        // for the API call could make the two differ.
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        // Arguments are added to the map returned here, and HashMap.put replaces any common
        // parameter that has the same key.
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        maps.put("nickName",userNickName);
        maps.put("sex",userSex);
        maps.put("birth",userBirth);
        maps.put("avatar",details);
        Gson gson = new Gson();
        String data = gson.toJson(maps);
        // requestData, not the raw JSON, is the exact text that is signed and sent, so signing has
        // to come after this step and use its output.
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("userInfoEdit", data);
        // Version 2 signing is paired here with the "2.0" argument of editUserInfo.
        String sign = ApiRequestHelper.getInstance().signVersion2("userInfoEdit", timeString, requestData);

        // subscribeOn moves the request to the io scheduler, retryWhen resubscribes on failure
        // through RetryWithDelay(3,3000), and observeOn makes every callback below run on the main
        // thread, where the view is touched.
        addSubscription(apiService.editUserInfo("2.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so a response of any other type throws
                        // ClassCastException at this cast.
                        handleUserInfoEdit((UserInfoEdit)o);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so after a successful call the view first
                        // receives its result and then showEmpty.
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached once RetryWithDelay stops resubscribing. The Throwable is not
                        // passed on; the view only receives showContent.
                        if(view != null) {
                            view.showContent();
                        }
                    }
                    public void handleUserInfoEdit(UserInfoEdit userInfoEdit){
                        // A null body is ignored, and nothing reaches the view.
                        if(userInfoEdit == null ) return;
                        if(view!=null){
                            view.showUserInfoEdit(userInfoEdit);
                        }
                    }
                }));

    }

    /**
     * Unlike the other methods, this one serializes with fastjson's JSON.toJSONString instead of
     * Gson. Whatever text that produces is what encryptIfNeeded and signVersion1 receive.
     */
    public void bindThirdPlatform(String userId,String openId,String thirdPlatform){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        maps.put("openId",openId);
        maps.put("thirdPlatform",thirdPlatform);
        String data = JSON.toJSONString(maps);
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("userBindThirdPlatform", data);
        // Signed with version 1 to match the "1.0" passed to bindThirdPlatform below.
        String sign = ApiRequestHelper.getInstance().signVersion1("userBindThirdPlatform", timeString, requestData);

        addSubscription(apiService.bindThirdPlatform("1.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Casts to UserBindThirdPlatform, so any other response type throws here.
                        handleBindThirdPlatform((UserBindThirdPlatform)o);
                    }

                    @Override
                    public void onCompleted() {
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    public void handleBindThirdPlatform(UserBindThirdPlatform users) {
                        // Null results stop here, so showBindThirdPlatform only ever receives a
                        // non-null object.
                        if(users == null) return;
                        if(view != null) {
                            view.showBindThirdPlatform(users);
                        }
                    }
                }));
    }

    /**
     * Sends userId alone on top of the common parameters, under method name ossTokenGen, signed
     * with version 1.
     */
    public void loadOssToken(String userId){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        Gson gson = new Gson();
        String data = gson.toJson(maps);
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("ossTokenGen", data);
        String sign = ApiRequestHelper.getInstance().signVersion1("ossTokenGen", timeString, requestData);

        addSubscription(apiService.fetchOssToken("1.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects an OssTokenGen; any other response type throws
                        // ClassCastException.
                        handleOssToken((OssTokenGen)o);
                    }

                    @Override
                    public void onCompleted() {
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    public void handleOssToken(OssTokenGen ossTokenGen) {
                        if(ossTokenGen == null) return;
                        if(view != null) {
                            view.showOssToken(ossTokenGen);
                        }
                    }
                }));
    }

    /**
     * Follows the same shape as loadOssToken, but uses method name goldMedalMaster with version 2
     * signing and "2.0".
     */
    public void loadGoldMedalMaster(String userId){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        Gson gson = new Gson();
        String Data = gson.toJson(maps);
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("goldMedalMaster", Data);
        String sign = ApiRequestHelper.getInstance().signVersion2("goldMedalMaster", timeString, requestData);

        addSubscription(apiService.fetchGoldMedalMaster("2.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // A response that is not a GoldMedalMaster fails at this cast.
                        handleGoldMedalMaster((GoldMedalMaster)o);
                    }

                    @Override
                    public void onCompleted() {
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    public void handleGoldMedalMaster(GoldMedalMaster goldMedalMaster) {
                        if(goldMedalMaster == null) return;
                        if(view != null) {
                            view.showGoldMedalMaster(goldMedalMaster);
                        }
                    }
                }));
    }

    /**
     * pageNo and pageSize go out as strings under page and limit. For example, pageNo 2 and
     * pageSize 20 become "page":"2" and "limit":"20", next to userId and type.
     */
    public void loadAcceptList(String userId, String type, int pageNo, int pageSize){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        maps.put("type",type);
        maps.put("page",String.valueOf(pageNo));
        maps.put("limit",String.valueOf(pageSize));
        Gson gson = new Gson();
        String Data = gson.toJson(maps);
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("acceptList", Data);
        String sign = ApiRequestHelper.getInstance().signVersion1("acceptList", timeString, requestData);

        addSubscription(apiService.fetchAcceptList("1.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The cast to List<AcceptList> is unchecked, so the elements are not
                        // verified as AcceptList until the view reads them.
                        handleAcceptList((List<AcceptList>)o);
                    }

                    @Override
                    public void onCompleted() {
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    public void handleAcceptList(List<AcceptList> acceptLists) {
                        // An empty list is not null, so it still reaches showAcceptList.
                        if(acceptLists == null) return;
                        if(view != null) {
                            view.showAcceptList(acceptLists);
                        }
                    }
                }));
    }

    /**
     * Sends userId under method name userMaster, signed with version 1 and tagged "1.0".
     */
    public void loadUserMaster(String userId){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        Gson gson = new Gson();
        String Data = gson.toJson(maps);
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("userMaster", Data);
        String sign = ApiRequestHelper.getInstance().signVersion1("userMaster", timeString, requestData);

        addSubscription(apiService.fetchUserMaster("1.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Any response that is not a UserMaster throws at this cast.
                        handleUserMaster((UserMaster)o);
                    }

                    @Override
                    public void onCompleted() {
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    public void handleUserMaster(UserMaster userMaster) {
                        if(userMaster == null) return;
                        if(view != null) {
                            view.showUserMaster(userMaster);
                        }
                    }
                }));
    }

    /**
     * Uses method name tributeDraw but calls fetchAchieveTaskTwo and expects an AchieveTask, which
     * reaches the view through showAchieveTask.
     */
    public void loadTributeDraw(String userId){
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timeString = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> maps = ApiRequestHelper.getInstance().buildCommonParams();
        maps.put("userId",userId);
        Gson gson = new Gson();
        String Data = gson.toJson(maps);
        String requestData = ApiRequestHelper.getInstance().encryptIfNeeded("tributeDraw", Data);
        String sign = ApiRequestHelper.getInstance().signVersion1("tributeDraw", timeString, requestData);

        addSubscription(apiService.fetchAchieveTaskTwo("1.0", timeString, nonce, requestData, sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The result is cast to AchieveTask, so another type throws
                        // ClassCastException here.
                        handleAchieveTask((AchieveTask)o);
                    }

                    @Override
                    public void onCompleted() {
                        if(view != null) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view != null) {
                            view.showContent();
                        }
                    }

                    public void handleAchieveTask(AchieveTask achieveTask) {
                        if(achieveTask == null) return;
                        if(view != null) {
                            view.showAchieveTask(achieveTask);
                        }
                    }
                }));
    }

}
