/*
 * Glide bitmap transformation that box-blurs an image. transform copies the pixels into an int
 * array and blurs every row, then every column, with the same routine. It writes the result into a
 * same-size ARGB_8888 bitmap from the pool and does not use outWidth or outHeight. The disk key,
 * equals and hashCode all come from radius alone, so two instances with equal radius share cached
 * results.
 */
package com.pribevan.xsb_service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 模糊：横竖两遍均值模糊，radius 为像素
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A radius below 1 is raised to 1.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows first, with len w, step 1 between pixels and stride w between rows; then columns,
        // with len h, step w and stride 1.
        blur(pixels, w, h, 1, w);
        blur(pixels, h, w, w, 1);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // lines 条线，每条 len 个像素；step 为线内相邻像素的间隔，stride 为相邻线的间隔
    private void blur(int[] p, int len, int lines, int step, int stride) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                // The line is copied out first so the averages read unblurred values while p is
                // being overwritten.
                line[i] = p[l * stride + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends. With radius 2, pixel 0 averages pixels 0 to
                // 2, so n is 3, not 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    a += line[k] >>> 24;
                    r += line[k] >> 16 & 0xff;
                    g += line[k] >> 8 & 0xff;
                    b += line[k] & 0xff;
                }
                // Each channel average is truncated by integer division and packed back into ARGB.
                p[l * stride + i * step] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("service.blur." + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * BlurTransformation.class.hashCode() + radius;
    }
}
