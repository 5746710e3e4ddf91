/*
 * Five getters the host app implements: an app key, three URLs and a numeric id.
 */
package com.pribevan.xsb_statistics;

/**
 * 统计服务所需的应用配置
 */
public interface StatisticsListener {
    String getWMAppKey();

    String getWMAppUrl();

    String getScDebugUrl();

    String getScReleaseUrl();

    long getWMAppId();
}
