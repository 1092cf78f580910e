// Stand-in for Umeng push (push, not rebuilt): no tag is ever set on this device; answers on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TagManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void getTags(final TagListCallBack callBack) {
        MAIN.post(() -> callBack.onMessage(true, new ArrayList<String>()));
    }

    public void deleteTags(final TCallBack callBack, String... tags) {
        MAIN.post(() -> callBack.onMessage(true, null));
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, Object result);
    }
}
