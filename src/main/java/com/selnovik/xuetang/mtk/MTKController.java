/*
 * Lazily created singleton that checks once, in init, whether the device's hardware name appears
 * in a resource list of chip names, and if so loads the nativeperf library. Flyme systems are
 * skipped before any check. boostCPU and restoreCPU call the native methods only after that load
 * succeeded, so init must run first.
 */
package com.selnovik.xuetang.mtk;

import android.content.Context;
import android.os.Build;

import com.tortalor.baselayer.R;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.OSHelper;

public class MTKController {
    /**
     * volatile is required for the double-checked locking below, so another thread never sees a
     * half-built instance.
     */
    private volatile static MTKController instance;

    private static final String TAG = LogUtils.getInstance().getTag(MTKController.class);

    /**
     * Stays false unless loadLibrary returned normally; it gates every native call.
     */
    private boolean loaded = false;
    private boolean mtkDevice = false;

    private MTKController(){}

    public static MTKController getInstance(){
        if(instance == null){
            synchronized (MTKController.class){
                if(instance == null){
                    instance = new MTKController();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化非魅族机型的cpu超频优化模块
     */
    public void init(Context context){
        //排除魅族手机
        if (OSHelper.isFlyme()){
            return;
        }
        //MTK出品的芯片型号
        String[] mtkType = context.getResources().getStringArray(R.array.mtk_type);
        if (mtkType == null){
            return;
        }
        // The loop does not stop at a match, and nothing resets mtkDevice to false, so one match
        // is enough.
        for (String mt : mtkType){
            if (Build.HARDWARE.equals(mt)){
                mtkDevice = true;
            }
        }
        if (!mtkDevice){
            return;
        }
        LogUtils.getInstance().log(TAG, CpuInfoReader.read());
        try {
            //加载相关的库
            System.loadLibrary("nativeperf");
            loaded = true;
        }catch (Exception | UnsatisfiedLinkError e){
            e.printStackTrace();
            loaded = false;
        }
    }

    public void boostCPU(){
        if (!loaded){
            return;
        }
        //先重置一下CPU
        resetCPU();
        //锁定到最高频率
        setCPUMax();
    }

    public void restoreCPU(){
        if (!loaded){
            return;
        }
        //CPU设置重置
        resetCPU();
    }


    /**
     *锁CPU到最大频率
     */
    public native String setCPUMax();

    /**
     *重置CPU频率
     */
    public native String resetCPU();
}
