// Stand-in for Umeng push (push, not rebuilt): no push server; alias and tags are accepted on the device.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private final TagManager tagManager = new TagManager();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void addAlias(String alias, String type, final UTrack.ICallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onMessage(true, ""));
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
