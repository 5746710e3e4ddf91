/*
 * Copies every map entry into one statistics event and reports it; an empty map still reports an
 * event, with no parameters.
 */
package com.pribevan.xsb_mine.utils;

import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

import java.util.Map;

/**
 * 我的模块埋点：参数原样上报
 */
public class AnalyticsTracker {

    public static void track(Map<String, String> params) {
        EventFactory event = new EventFactory();
        for (Map.Entry<String, String> e : params.entrySet()) {
            event.put(e.getKey(), e.getValue());
        }
        StatisticsReporter.report(event);
    }
}
