package com.iyoo.framework.ntp;

import com.selnovik.xuetang.util.NtpTimeSync;

import rx.Observable;

public class NtpUtils {

    /**
     * The network time in milliseconds (the local clock when no time server answers), fetched
     * when subscribed to.
     */
    public static Observable<Long> requestTime() {
        return Observable.fromCallable(NtpTimeSync::fetchNetworkTime);
    }
}
