/*
 * Loads an image URL into an ImageView with Glide, showing a placeholder resource in the meantime
 * and passing success or failure to the caller's RequestListener.
 */
package com.pribevan.xsb_splash.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /**
     * 加载启动页图片，加载结果交给 listener
     */
    @SuppressWarnings("unchecked")
    public static void loadADImage(Context context, String url, ImageView imageView, int placeholder, RequestListener listener) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder)).listener(listener).into(imageView);
    }
}
