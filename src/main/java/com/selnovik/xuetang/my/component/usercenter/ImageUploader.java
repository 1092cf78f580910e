/*
 * Fetches an STS token for the logged-in user through ComponentApi, builds an OSS client from it,
 * then puts the files in a chain through the success callback. Each upload starts only when the
 * previous one has succeeded. The outcome reaches the caller only through the RxBus event, never
 * through a return value or callback, so a screen must listen for hide_upload_loading to learn it.
 */
package com.selnovik.xuetang.my.component.usercenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selnovik.xuetang.book.component.data.ComponentApi;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.utils.ContextHolder;

import java.util.List;

import static com.selnovik.xuetang.book.component.data.ComponentApi.params;

/**
 * Uploads local files to Aliyun OSS (bucket app-images, as the program's avatar upload) with an
 * STS token from ossTokenGen, one after another. When all are up, or one fails, it posts
 * "hide_upload_loading" on the RxBus with true or false.
 */
public class ImageUploader {

    private static final ImageUploader INSTANCE = new ImageUploader();
    /**
     * The OSS endpoint every client here is built with.
     */
    private static final String END_POINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET = "app-images";

    private ImageUploader() {
    }

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    /** localPaths.get(i) goes to the object key ossUrls.get(i). */
    public void upload(List<String> localPaths, List<String> ossUrls) {
        ComponentApi.<OssTokenGen>get("ossTokenGen", "1.0", params("userId", UserLogin.getUserLogin().getUserId()), OssTokenGen.class)
                .subscribe(token -> {
                    // A missing token or a status other than 200 ends the batch at once as a
                    // failure, before any file is sent.
                    if (token == null || token.status != 200) {
                        finish(false);
                        return;
                    }
                    OSS oss = new OSSClient(ContextHolder.getInstance().getContext(), END_POINT,
                            new OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken));
                    // Each upload call builds a new client that carries the temporary credentials
                    // of this token.
                    put(oss, localPaths, ossUrls, 0);
                }, error -> finish(false));
    }

    private void put(OSS oss, List<String> localPaths, List<String> ossUrls, int index) {
        // Reaching the end of the list reports success, so an empty list succeeds as soon as the
        // token arrives.
        if (index >= localPaths.size()) {
            finish(true);
            return;
        }
        oss.asyncPutObject(new PutObjectRequest(BUCKET, ossUrls.get(index), localPaths.get(index)),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The next put starts from the SDK's success callback, so it begins only
                        // after this one has succeeded.
                        put(oss, localPaths, ossUrls, index + 1);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The first failure stops the chain. Files after it are not attempted, and
                        // those before it stay uploaded.
                        finish(false);
                    }
                });
    }

    private void finish(boolean success) {
        RxBus.getInstance().post("hide_upload_loading", success);
    }
}
