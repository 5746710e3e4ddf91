// Stand-in for the maker's UMeng wrapper (umeng_tools): a share is an ACTION_SEND intent to the platform's app;
// the listener hears onStart then onResult, or onNotSupported when the app is missing.
package com.pribevan.umeng_tools.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;

public class UMengShare {

    public abstract static class Builder<B extends Builder<B>> {
        final Activity activity;
        PlatformType platform;
        UMengShareSimpleListener listener = new UMengShareSimpleListener();

        Builder(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        public B platform(PlatformType platform) {
            this.platform = platform;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B callback(UMengShareSimpleListener listener) {
            if (listener != null) {
                this.listener = listener;
            }
            return (B) this;
        }

        abstract Intent intent();

        public void share() {
            if (!UMengTools.isSupported(activity, platform, listener)) {
                return;
            }
            Intent intent = intent();
            if (intent == null) {
                listener.onError(platform, "分享内容为空");
                return;
            }
            listener.onStart(platform);
            try {
                activity.startActivity(intent.setPackage(platform.getPackageName()));
                listener.onResult(platform);
            } catch (ActivityNotFoundException e) {
                listener.onError(platform, e.getMessage());
            }
        }
    }

    public static class ImageBuilder extends Builder<ImageBuilder> {
        private Bitmap image;

        public ImageBuilder(Activity activity) {
            super(activity);
        }

        public ImageBuilder image(Bitmap image) {
            this.image = image;
            return this;
        }

        @Override
        @SuppressWarnings("deprecation")
        Intent intent() {
            // the image goes through the media store (callers hold the storage permissions)
            String uri = image == null ? null
                    : MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "share", null);
            if (uri == null) {
                return null;
            }
            return new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static class LinkBuilder extends Builder<LinkBuilder> {
        private String url;
        private String title;
        private String description;

        public LinkBuilder(Activity activity) {
            super(activity);
        }

        public LinkBuilder url(String url) {
            this.url = url;
            return this;
        }

        public LinkBuilder title(String title) {
            this.title = title;
            return this;
        }

        public LinkBuilder description(String description) {
            this.description = description;
            return this;
        }

        // a text share carries no thumbnail: the image setters are accepted and not sent
        public LinkBuilder image(String imageUrl) {
            return this;
        }

        public LinkBuilder image(Bitmap image) {
            return this;
        }

        public LinkBuilder image(int imageRes) {
            return this;
        }

        @Override
        Intent intent() {
            return new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        }
    }
}
