/*
 * Gives the app's storage root and resolves an image Uri to a file-system path.
 */
package com.pribevan.xsb_mine.b;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 我的模块文件：应用根目录，图片 Uri 转文件路径
 */
public class MineFileUtils {

    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used then.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Non-file Uris are looked up in MediaStore's DATA column; no first row gives null, and
        // try-with-resources closes the cursor.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
