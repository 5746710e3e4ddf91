/*
 * Short toasts shown on the application context, so a toast is not tied to the calling activity.
 * The error, success and tip variants all show the same plain toast.
 */
package com.pribevan.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    /**
     * 任务完成后的积分提示：任务名与经验、积分
     */
    public static void showScoreNotify(Context context, String name, String text) {
        // text must not be null. It is trimmed and joined to name with one space.
        show(context, name + " " + text.trim());
    }
}
