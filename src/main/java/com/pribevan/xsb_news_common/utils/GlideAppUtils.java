package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.g.f;
import com.pribevan.xsb_news_common.R;
import com.zjrb.a.a.a.a_2;
import com.zjrb.a.a.a.c;

/**
 * glide 图片加载工具
 */
public class GlideAppUtils {

    //------------------显示图片-----------------------

    public static c disPlay(Context context, String url, ImageView imageView) {
        // Uses the line background colour as the default placeholder.
        return disPlay(context, url, imageView, R.color.color_img_bg_line);
    }

    public static c disPlay(Context context, String url, ImageView imageView, @DrawableRes int loadDefaultImg) {
        return disPlay(context, url, imageView, null, loadDefaultImg);
    }

    /**
     * A placeholder of 0 is treated as none, and null requestOptions are skipped. The builder is
     * bound to imageView before it is returned.
     */
    public static c disPlay(Context context, String url, ImageView imageView, f requestOptions, @DrawableRes int placeholder){
        c<Drawable> requestBuilder = a_2.c(context).c(url);
        if (placeholder != 0) {
            requestBuilder.c(placeholder).a(placeholder);
        }
        if (requestOptions != null) {
            requestBuilder.b(requestOptions);
        }
        requestBuilder.a(imageView);
        return requestBuilder;
    }
}
