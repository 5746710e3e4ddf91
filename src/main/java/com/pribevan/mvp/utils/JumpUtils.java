/*
 * Turns a route string or string resource into an ACTION_VIEW intent limited to this app's package
 * and starts it. Routes that nothing resolves are logged and dropped, so callers get no error.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pribevan.mvp.R;

/**
 * 页面路由：路由串（R.string 中的 uri）或网页地址都以本应用内的 ACTION_VIEW 打开
 */
public class JumpUtils {

    public static void activityJump(Context context, int routeRes) {
        activityJump(context, context.getString(routeRes), null);
    }

    public static void activityJump(Context context, int routeRes, Bundle extras) {
        activityJump(context, context.getString(routeRes), extras);
    }

    public static void activityJump(Context context, String url) {
        activityJump(context, url, null);
    }

    public static void activityJump(Context context, String url, Bundle extras) {
        Intent intent = getIntent(context, url, extras);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 可被本应用打开的 intent；路由不存在时为 null
     */
    public static Intent getIntent(Context context, String url, Bundle extras) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // No activity in this app handles the uri.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Uri uri = intent.getData();
            //本应用协议下主机为网址（非模块名）时按网页打开
            if (context.getString(R.string.default_scheme).equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().contains(".")) {
                return getIntent(context, uri.buildUpon().scheme("http").build().toString(), extras);
            }
            Log.w("JumpUtils", "no page for " + url);
            return null;
        }
        return intent;
    }

    /**
     * 先取 extra，没有再取路由 uri 上的参数
     */
    public static String getString(String key, Intent intent) {
        String value = intent.getStringExtra(key);
        // getQueryParameter throws on opaque uris, hence the isHierarchical check. An extra, even
        // an empty one, wins over the query.
        if (value == null && intent.getData() != null && intent.getData().isHierarchical()) {
            value = intent.getData().getQueryParameter(key);
        }
        return value;
    }
}
