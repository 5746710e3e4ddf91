/*
 * Channel list page request. Both fields are stored as given, and start may be null.
 */
package com.pribevan.xsb_news.request;

/**
 * start：上一页最后一条的 sort_number，首页为 null
 */
public class NewsListRequest {
    public String channel_id;
    public String start;

    public NewsListRequest(String channel_id, String start) {
        this.channel_id = channel_id;
        this.start = start;
    }
}
