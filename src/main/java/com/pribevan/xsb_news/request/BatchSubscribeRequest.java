/*
 * Holds one batch subscription change. The constructor stores both id strings as given, without
 * checking or splitting them.
 */
package com.pribevan.xsb_news.request;

/**
 * 订阅与取消订阅的栏目 id，逗号分隔，按显示顺序
 */
public class BatchSubscribeRequest {
    public String checked_ids;
    public String unchecked_ids;

    public BatchSubscribeRequest(String checked_ids, String unchecked_ids) {
        this.checked_ids = checked_ids;
        this.unchecked_ids = unchecked_ids;
    }
}
