// Stand-in for the image picker library's entry (com.zjrb.bingo, shrunk names kept as called): a(Class) makes the
// picker interface; @camera methods give a placeholder JPEG it writes, @gallery methods the newest image in Pictures.
package com.zjrb.bingo.a;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.zjrb.bingo.d.b_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;

public class e {
    private final Activity activity;

    private e(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class[]{api}, (proxy, method, args) ->
                Observable.fromCallable(() -> new b_2(Uri.fromFile(method.isAnnotationPresent(com.zjrb.bingo.d.a.a_2.class) ? camera() : gallery()))));
    }

    private File camera() throws Exception {
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private File gallery() throws FileNotFoundException {
        File newest = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        if (newest == null) {
            throw new FileNotFoundException("no image in Pictures");
        }
        return newest;
    }

    // Builder: a(Activity) = with, a(key, activity class, config) = custom gallery (no screen here), a() = build
    public static class a_2 {
        private Activity activity;

        public a_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public a_2 a(String key, Class<?> pickerActivity, Object config) {
            return this;
        }

        public e a() {
            return new e(activity);
        }
    }
}
