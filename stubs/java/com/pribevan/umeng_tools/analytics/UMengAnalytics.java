// Stand-in for the maker's UMeng wrapper (umeng_tools): page analytics are only logged.
package com.pribevan.umeng_tools.analytics;

import android.content.Context;
import android.util.Log;

public class UMengAnalytics {
    private static final String TAG = "UMengAnalytics";

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }
}
