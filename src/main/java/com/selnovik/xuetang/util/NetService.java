/*
 * Runs as a started service that samples total received bytes from TrafficStats every 100 ms and
 * broadcasts the download rate with action "com.net.speed" when it exceeds 1024 bytes per second.
 * onCreate builds the Handler, onStartCommand starts the self-rescheduling sampler, and onDestroy
 * stops it; binding returns null.
 */
package com.selnovik.xuetang.util;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NetService extends Service {
    private Handler handler;

    /**
     * Baseline for the first sample, taken when the service object is constructed.
     */
    private long lastRxBytes = TrafficStats.getTotalRxBytes();

    private final int kbThreshold = 1024;//网速超过1024B/s时才发送广播
    private final int intervalMs = 100;//设置检查网速的时间间隔
    private Runnable speedRunnable = new Runnable() {
        @Override
        public void run() {
            // The next sample is scheduled before this one is computed, so sampling repeats until
            // removeCallbacks in onDestroy.
            handler.postDelayed(speedRunnable,intervalMs);
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = calculateSpeed();//保存网速
            handler.sendMessage(msg);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message.what == 1 && message.arg1 > kbThreshold){
                    Intent intent = new Intent();
                    intent.setAction("com.net.speed");
                    BigDecimal speed = new BigDecimal(message.arg1);
                    // Bytes per second divided by 1048576 with one decimal, rounded half up:
                    // 2,621,440 B/s gives "2.5M/s".
                    String speedArg = speed.divide(new BigDecimal(1024*1024),1, RoundingMode.HALF_UP).toString() + "M/s";//把网速转换为M单位显示
                    intent.putExtra("speed",speedArg);//把需要显示的文本发送给自己注册的广播
                    sendBroadcast(intent);
                }
                return false;
            }
        });
    }

    private int calculateSpeed(){//这里是根据上一个检查点的网速开始进行计算
        long diff = TrafficStats.getTotalRxBytes() - lastRxBytes;//当前流量数减去间隔这段时间后得到的流量之差
        lastRxBytes = TrafficStats.getTotalRxBytes();//设置上一点流量为当前流量
        // Scales the bytes received in one interval to bytes per second: 5000 bytes over 100 ms
        // gives 50000.
        return (int) (diff * 1000 / intervalMs);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.postDelayed(speedRunnable,0);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(speedRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
