/*
 * Sends four role-screen requests and forwards each typed reply to the attached RoleManageView:
 * role edit, OSS token, role list and book background. Every method builds the common parameter
 * map, adds its own fields, serializes it with Gson, and passes it through encryptIfNeeded and
 * signVersion1 under one API name. It then calls XuetangApi with version "1.0" on the io
 * scheduler, wrapped in RetryWithDelay, and delivers callbacks on the Android main thread. Only
 * the injected XuetangApi is held as the presenter's own state.
 */
package com.selnovik.xuetang.chat.roleManage;

import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.RetryWithDelay;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.BasePresenter;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

/**
 * Each public method registers its subscription with addSubscription from BasePresenter.
 */
public class RoleManagePresenter extends BasePresenter<RoleManageContract.RoleManageView> {

    private XuetangApi apiService;

    @Inject
    public RoleManagePresenter(XuetangApi apiService) {
        this.apiService = apiService;
    }

    /**
     * 编辑角色信息
     */
    public void saveRole(String userId, String bookId, String roleStr, String background) {
        // 组装参数
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        String nonce = ApiRequestHelper.getInstance().nonce;
        HashMap roleParams = ApiRequestHelper.getInstance()
                .buildCommonParams();
        // Each value is appended to "", so a null becomes the text "null" and all four keys are
        // always present.
        roleParams.put("userId",userId+"");
        roleParams.put("bookId",bookId+"");
        roleParams.put("roleStr",roleStr+"");
        roleParams.put("background",background+"");
        String paramContent = new Gson().toJson(roleParams);
        // The API name "bookRoleEdit" is used for both encryption and signing, so the signature
        // covers the exact string that is sent.
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("bookRoleEdit", paramContent);
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("bookRoleEdit", timestamp, paramContent);

        // The request goes through fetchRoleManager, and its reply is treated as a RoleManager.
        addSubscription(apiService
                .fetchRoleManager("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to RoleManager because the raw Observer receives
                        // Object.
                        handleRoleManager((RoleManager) o);
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // When the stream completes, an attached view is switched to its empty
                            // state.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // On an error, an attached view is switched to its content state.
                            view.showContent();
                        }
                    }

                    public void handleRoleManager(RoleManager manager) {
                        // If the reply is null or no view is held, the result is dropped.
                        if (manager != null && view != null) {
                            view.showRoleManager(manager);
                        }
                    }
                })
        );
    }

    /**
     * 加载oss授权
     */
    public void loadOssToken(String userId) {
        // 组装参数
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> baseParams =
                ApiRequestHelper.getInstance()
                        .buildCommonParams();
        // userId is stored without +"", so a null stays null. Gson's default settings leave
        // null-valued entries out of the JSON, so the key is then missing.
        baseParams.put("userId", userId);
        String paramContent = new Gson().toJson(baseParams);
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("ossTokenGen", paramContent);
        // "ossTokenGen" must be the same name given to encryptIfNeeded above.
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("ossTokenGen", timestamp, paramContent);

        addSubscription(apiService
                .fetchOssToken("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to OssTokenGen before it is handed to showOssToken.
                        handleOssToken((OssTokenGen) o);
                    }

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

                    public void handleOssToken(OssTokenGen gen) {
                        if (gen != null && view != null) {
                            view.showOssToken(gen);
                        }
                    }
                })
        );
    }

    /**
     * 角色列表
     */
    public void loadRoles(String bookId) {
        // 组装参数
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> baseParams =
                ApiRequestHelper.getInstance()
                        .buildCommonParams();
        // A null bookId is left out of the JSON under Gson's default settings, instead of being
        // sent as "null" as in saveRole.
        baseParams.put("bookId", bookId);
        String paramContent = new Gson().toJson(baseParams);
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("bookRoleList", paramContent);
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("bookRoleList", timestamp, paramContent);

        // Uses the same threading and retry chain as the other requests; only the endpoint and the
        // reply type differ.
        addSubscription(apiService
                .fetchBookRoles("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The cast checks only that the reply is a List. Its elements are not
                        // checked against BookRole until the view reads them.
                        handleRoles((List) o);
                    }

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

                    public void handleRoles(List<BookRole> roles) {
                        // A null list is dropped, while an empty list is still passed to
                        // showRoles.
                        if (roles != null && view != null) {
                            view.showRoles(roles);
                        }
                    }
                })
        );
    }

    /**
     * 背景图
     */
    public void loadBackground(String bookId) {
        // 组装参数
        String nonce = ApiRequestHelper.getInstance().nonce;
        String timestamp = ApiRequestHelper.getInstance().currentTimestamp();
        HashMap<String, String> baseParams =
                ApiRequestHelper.getInstance()
                        .buildCommonParams();
        // As in loadRoles, a null bookId is left out of the serialized parameters.
        baseParams.put("bookId", bookId);
        String paramContent = new Gson().toJson(baseParams);
        paramContent = ApiRequestHelper.getInstance()
                .encryptIfNeeded("bookBackground", paramContent);
        String sign = ApiRequestHelper.getInstance()
                .signVersion1("bookBackground", timestamp, paramContent);

        addSubscription(apiService
                .fetchBookBackground("1.0", timestamp, nonce, paramContent, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to BookBackground and forwarded only when it is
                        // non-null and a view is held.
                        handleBackground((BookBackground) o);
                    }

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

                    public void handleBackground(BookBackground background) {
                        if (background != null && view != null) {
                            view.showBookBackground(background);
                        }
                    }
                })
        );
    }
}
