/*
 * Thin wrappers over the statistics library that build an event, report it, or mark it as a page
 * start or end.
 */
package com.pribevan.xsb_service.utils;

import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

/* 服务页统计 */
public class StatisticsUtils {

    public static EventFactory getBuilder(String name, String code, String module, String page) {
        return EventFactory.create(name, code, module, page);
    }

    public static void onEvent(EventFactory builder) {
        StatisticsReporter.report(builder);
    }

    public static void onPageStart(EventFactory builder) {
        // A page start always reports duration 0.
        onEvent(builder.put("page_state", "start").put("duration", 0L));
    }

    /* 停留时长（毫秒）从 start 算起 */
    public static void onPageEnd(EventFactory builder, long start) {
        // If start was taken 1500 ms before this call, the event reports duration 1500. start must
        // also come from currentTimeMillis.
        onEvent(builder.put("page_state", "end").put("duration", System.currentTimeMillis() - start));
    }
}
