/*
 * Body for reporting a news item, carrying the news id, a reason, free text and image URLs, all
 * four set by the constructor.
 */
package com.pribevan.xsb_mine.request;

public class ReportNewsRequest {
    public String news_id;
    public String reason;
    public String content;
    /**
     * 图片地址，逗号分隔
     */
    public String image_urls;

    public ReportNewsRequest(String newsId, String reason, String content, String imageUrls) {
        news_id = newsId;
        this.reason = reason;
        this.content = content;
        image_urls = imageUrls;
    }
}
