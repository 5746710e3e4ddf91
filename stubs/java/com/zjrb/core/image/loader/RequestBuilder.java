// Stand-in for the maker's image request builder (com.zjrb.core.image.loader): hands on to Glide's RequestBuilder.
package com.zjrb.core.image.loader;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<T> {
    private final com.bumptech.glide.RequestBuilder<T> glide;

    RequestBuilder(com.bumptech.glide.RequestBuilder<T> glide) {
        this.glide = glide;
    }

    public RequestBuilder<T> placeholder(@DrawableRes int resId) {
        return apply(RequestOptions.placeholderOf(resId));
    }

    public RequestBuilder<T> error(@DrawableRes int resId) {
        return apply(RequestOptions.errorOf(resId));
    }

    public RequestBuilder<T> transform(Transformation<Bitmap> transformation) {
        return apply(RequestOptions.bitmapTransform(transformation));
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        glide.apply(options);
        return this;
    }

    public void into(ImageView view) {
        glide.into(view);
    }
}
