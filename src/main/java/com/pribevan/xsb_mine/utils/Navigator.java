/*
 * Thin routing wrapper over JumpUtils: open a route plainly, with extras, for a result, or open a
 * web page by URL.
 */
package com.pribevan.xsb_mine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * 我的模块路由：打开路由页面（可带参数、可等结果）或网页
 */
public class Navigator {

    public static void navigate(Context context, String route) {
        JumpUtils.activityJump(context, route);
    }

    public static void navigateWithExtras(Activity activity, String route, Bundle extras) {
        JumpUtils.activityJump(activity, route, extras);
    }

    public static void navigateForResult(Activity activity, String route, int requestCode) {
        // Same as the four-argument form with no extras.
        navigateForResult(activity, route, null, requestCode);
    }

    public static void navigateForResult(Activity activity, String route, Bundle extras, int requestCode) {
        Intent intent = JumpUtils.getIntent(activity, route, extras);
        // If JumpUtils yields no intent for the route, nothing is started and no error is raised.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openWeb(Activity activity, String url, String title, boolean needLogin) {
        Bundle extras = new Bundle();
        // The page title travels in a "title" extra, and the URL itself is used as the route.
        extras.putString("title", title);
        JumpUtils.activityJump(activity, url, extras);
    }
}
