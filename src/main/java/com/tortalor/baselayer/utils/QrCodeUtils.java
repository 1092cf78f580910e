/*
 * Renders text as a square QR code bitmap. ZXing encodes the text into a module matrix at the
 * requested pixel size, and the matrix is copied pixel by pixel into an ARGB_8888 bitmap. Encoding
 * failures reach the caller as WriterException.
 */
package com.tortalor.baselayer.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class QrCodeUtils {

    /**
     * 创建二维码
     *
     * @param text 二维码中包含的文本信息
     * @param size length = width
     * @return bitmap
     */
    public static Bitmap createQrCode(String text, int size) throws WriterException {
        BitMatrix bitMatrix = new MultiFormatWriter().encode(
                text, BarcodeFormat.QR_CODE, size, size
        );
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // The array starts zeroed, and 0 is fully transparent in ARGB. Only set modules become
        // opaque black, so the background stays transparent rather than white.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 下面这里按照二维码的算法，逐个生成二维码的图片，
                // 两个for循环是图片横列扫描的结果
                if (bitMatrix.get(x, y)) {
                    // 黑色像素
                    pixels[x + y * width] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Pixels are stored row by row at index x + y * width, which is why the stride passed here
        // is width.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
