/*
 * Loads an image URL into an ImageView through ImageLoader. The two shorter overloads fill in
 * defaults and end in the five-argument method, which builds the request, adds the placeholder and
 * options, starts the load into the view and returns the builder.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.pribevan.xsb_news_common.R;
import com.zjrb.core.image.loader.ImageLoader;
import com.zjrb.core.image.loader.RequestBuilder;

/**
 * glide 图片加载工具
 */
public class GlideAppUtils {

    //------------------显示图片-----------------------

    public static RequestBuilder disPlay(Context context, String url, ImageView imageView) {
        // Uses a color resource as the default placeholder.
        return disPlay(context, url, imageView, R.color.color_img_bg_line);
    }

    public static RequestBuilder disPlay(Context context, String url, ImageView imageView, @DrawableRes int loadDefaultImg) {
        return disPlay(context, url, imageView, null, loadDefaultImg);
    }

    public static RequestBuilder disPlay(Context context, String url, ImageView imageView, RequestOptions requestOptions, @DrawableRes int placeholder){
        RequestBuilder<Drawable> requestBuilder = ImageLoader.with(context).load(url);
        // A value of 0 means no placeholder; otherwise the same resource serves as both the
        // loading and the error image.
        if (placeholder != 0) {
            requestBuilder.placeholder(placeholder).error(placeholder);
        }
        if (requestOptions != null) {
            requestBuilder.apply(requestOptions);
        }
        // The load into the view starts here, so the placeholder and options must be set before
        // this line.
        requestBuilder.into(imageView);
        return requestBuilder;
    }
}
