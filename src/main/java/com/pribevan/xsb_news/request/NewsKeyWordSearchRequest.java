/*
 * Keyword search request. The constructor sets only keyword and leaves start null.
 */
package com.pribevan.xsb_news.request;

public class NewsKeyWordSearchRequest {
    public String keyword;
    public String start;

    public NewsKeyWordSearchRequest(String keyword) {
        this.keyword = keyword;
    }
}
