package com.selnovik.xuetang.upload;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.userCenter.OssTokenGen;

public interface UploadContract {

    /**
     * Gets the OSS token that image uploads are signed with.
     */
    interface BookShareView extends BaseContract.View2 {
        void onOssTokenLoaded(OssTokenGen ossTokenGen);
    }
}
