/*
 * Produces a blurred copy of a bitmap with the RenderScript blur intrinsic, shrinking the image
 * first so the blur has fewer pixels to process. getInstance lazily creates one shared instance
 * under a class lock. blur keeps no state between calls: each call builds and destroys its own
 * RenderScript objects.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 视图模糊处理算法工具
 */
public class BlurUtils {

    private static BlurUtils instance;

    private BlurUtils() {

    }

    public static BlurUtils getInstance() {
        synchronized (BlurUtils.class) {
            if (null == instance) {
                instance = new BlurUtils();
            }
        }
        return instance;
    }

    /**
     * 模糊图片
     *
     * @param context    context
     * @param image      需要模糊的图片
     * @param blurRadius 模糊半径[0,25]
     * @return 模糊处理后的图片
     */
    public Bitmap blur(Context context, Bitmap image, float blurRadius) {
        // The result stays at the reduced size: a 1000x500 input gives a 400x200 bitmap, so
        // callers that need the original size must scale it back up.
        float scaleRadio = 0.4f;
        int width = Math.round(image.getWidth() * scaleRadio);
        int height = Math.round(image.getHeight() * scaleRadio);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript renderScript = RenderScript.create(context);
        // U8_4 is the four-byte-per-pixel element, matching the ARGB_8888 layout the allocations
        // are built from.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation intAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation outAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        blurScript.setRadius(blurRadius);
        blurScript.setInput(intAllocation);
        blurScript.forEach(outAllocation);
        // The blurred pixels must be copied back before the allocations are destroyed; the four
        // destroy calls then free the native resources this call created.
        outAllocation.copyTo(outputBitmap);
        intAllocation.destroy();
        outAllocation.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return outputBitmap;
    }

}
