/*
 * Loads an image from a path into an ImageView through the shared image loader. The same
 * background color shows while the image loads and if it fails. The blurred variant adds a blur
 * transform on top of that setup.
 */
package com.pribevan.xsb_service.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.widget.ImageView;

import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_service.R;
import com.zjrb.core.image.loader.ImageLoader;
import com.zjrb.core.image.loader.RequestBuilder;

public class ImageUtils {

    /* banner等图片加载配置 */
    public static void loadImage(Context context, String path, ImageView imageView){
        RequestBuilder<Drawable> builder = ImageLoader.with(context).load(path);
        // If the loader returns no request builder, nothing is loaded and the view keeps its
        // current content.
        if(builder!=null){
            builder.placeholder(R.color.color_img_bg_line)
                    .error(R.color.color_img_bg_line)
                    .into(imageView);
        }
    }
    /**
     * r is given in dp, between 0 and 25, and DensityUtil converts it to pixels before it becomes
     * the blur radius.
     */
    public static void loadImageWithBlur(Context context, String path, ImageView imageView, @FloatRange(from = 0,to = 25) float r){
        RequestBuilder<Drawable> builder = ImageLoader.with(context).load(path);
        if(builder!=null){
            builder.placeholder(R.color.color_img_bg_line)
                    .error(R.color.color_img_bg_line)
                    .transform(new BlurTransformation(context, DensityUtil.dp2px(context,r)))
                    .into(imageView);
        }
    }
}
