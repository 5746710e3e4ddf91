/*
 * Static helpers run at app start: init sets up the imported tools with the debug flag, setChannel
 * hands the channel to the statistics reporter, and initPush registers the push callback.
 */
package com.pribevan.xsb_main;

import android.app.Application;
import android.content.Context;

import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.xsb_statistics.StatisticsReporter;
import com.xsb.push.PushCallback;
import com.xsb.push.XsbPush;

/**
 * 应用启动时的第三方初始化：分享与统计、渠道、推送
 */
public class AppInitHelper {

    public static void init(Application application) {
        // Passes whether this is a debug build, taken from the generated BuildConfig.
        UMengToolsInit.initUMengTools(application, BuildConfig.DEBUG);
    }

    public static void setChannel(Context context, String channel) {
        StatisticsReporter.setChannel(channel);
    }

    public static void initPush(Context context, PushCallback callback, String channel) {
        XsbPush.init(context, callback);
    }
}
