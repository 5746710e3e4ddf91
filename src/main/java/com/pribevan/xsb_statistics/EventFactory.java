/*
 * create fills the four standard keys, put adds more keys and returns this so calls chain, and
 * toString renders the map that StatisticsReporter logs.
 */
package com.pribevan.xsb_statistics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计事件：事件名、事件编码、模块、页面，以及附加参数
 */
public class EventFactory {
    /**
     * LinkedHashMap keeps insertion order, so the logged text lists keys in the order added;
     * putting an existing key again replaces its value and keeps its position.
     */
    final Map<String, Object> params = new LinkedHashMap<>();

    public static EventFactory create(String eventName, String eventCode, String moduleName, String pageName) {
        return new EventFactory().put("event_name", eventName).put("event_code", eventCode)
                .put("module_name", moduleName).put("page_name", pageName);
    }

    public EventFactory put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
