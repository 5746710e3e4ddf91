/*
 * Loads a URL into an ImageView through the core image loader, showing the placeholder resource in
 * the meantime.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 我的模块图片加载
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView view, int placeholder) {
        com.zjrb.core.image.loader.ImageLoader.with(context).load(url).placeholder(placeholder).into(view);
    }
}
