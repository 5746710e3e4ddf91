/*
 * Gives the splash module a route into statistics: getBuilder starts an event with its four
 * standard keys, and onEvent hands it to StatisticsReporter for logging.
 */
package com.pribevan.xsb_splash.utils;

import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

public class StatisticsUtils {

    public static EventFactory getBuilder(String eventName, String eventCode, String moduleName, String pageName) {
        return EventFactory.create(eventName, eventCode, moduleName, pageName);
    }

    public static void onEvent(EventFactory event) {
        StatisticsReporter.report(event);
    }
}
