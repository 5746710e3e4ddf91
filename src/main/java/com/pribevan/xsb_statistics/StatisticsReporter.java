/*
 * Keeps channel and user in static fields set by setUser and setChannel, and report stamps them
 * onto each event just before logging it.
 */
package com.pribevan.xsb_statistics;

import android.util.Log;

/**
 * 上报统计事件（写入日志 "Statistics"），带上渠道与当前用户
 */
public class StatisticsReporter {
    private static String userId;
    private static String nickName;
    private static String channel;

    public static void setUser(String id, String name) {
        userId = id;
        nickName = name;
    }

    public static void setChannel(String name) {
        channel = name;
    }

    public static void report(EventFactory event) {
        // channel is put even if setChannel was never called, so the log then shows channel=null.
        event.put("channel", channel);
        // With no user id set, both user_id and nick_name are left out.
        if (userId != null) {
            event.put("user_id", userId).put("nick_name", nickName);
        }
        Log.i("Statistics", event.toString());
    }
}
