// Stand-in for Umeng push (push, not rebuilt): the answer to an alias call.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
