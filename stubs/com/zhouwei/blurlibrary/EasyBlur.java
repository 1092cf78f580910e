// Stand-in for EasyBlur (com.zhouwei.blurlibrary), not served: members the app calls.
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a bitmap: shrinks it by the scale, then box-blurs it with the radius, both ways. */
public class EasyBlur {
    public enum BlurPolicy {
        FAST_BLUR
    }

    private Bitmap bitmap;
    private int radius = 5;
    private int scale = 1;

    private EasyBlur() {
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        this.scale = Math.max(1, scale);
        return this;
    }

    /**
     * The policy is ignored, so every call uses the box blur below, whereas the library picks its
     * blur method by policy.
     */
    public EasyBlur policy(BlurPolicy policy) {
        return this;
    }

    public Bitmap blur() {
        int w = Math.max(1, bitmap.getWidth() / scale), h = Math.max(1, bitmap.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        boxBlur(px, w, h, 1, w);
        boxBlur(px, h, w, w, 1);
        small.setPixels(px, 0, w, 0, 0, w, h);
        return small;
    }

    /** Averages each pixel with its neighbours within the radius along one direction. */
    private void boxBlur(int[] px, int len, int lines, int step, int lineStep) {
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = px[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
            for (int i = 0; i < len; i++) px[base + i * step] = out[i];
        }
    }
}
