/*
 * Turns each broadcast it receives into one of three network states and posts that state on the
 * default EventBus for subscribers. The state is read from NetworkUtils at that moment, not from
 * the intent. Wi-Fi maps to WIFI, no network maps to NONE, and any other type, mobile or unknown,
 * maps to OTHER.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.tortalor.baselayer.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkType netWorkType;
        NetworkUtils.NetworkType currentNetType = NetworkUtils.getNetworkType();
        if (currentNetType == NetworkUtils.NetworkType.NETWORK_WIFI)
            netWorkType = NetWorkType.WIFI;
        else if (currentNetType == NetworkUtils.NetworkType.NETWORK_NO)
            netWorkType = NetWorkType.NONE;
        else
            netWorkType = NetWorkType.OTHER;
        LogUtils.getInstance().info("",">>>>>>>>>>>>>>>" + netWorkType);
        EventBus.getDefault().post(netWorkType);
    }
}
