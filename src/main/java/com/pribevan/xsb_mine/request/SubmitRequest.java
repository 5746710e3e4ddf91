/*
 * Request body with text content and uploaded image URLs; the constructor sets both.
 */
package com.pribevan.xsb_mine.request;

public class SubmitRequest {
    public String content;
    /**
     * 图片地址，逗号分隔
     */
    public String image_urls;

    public SubmitRequest(String content, String imageUrls) {
        this.content = content;
        image_urls = imageUrls;
    }
}
