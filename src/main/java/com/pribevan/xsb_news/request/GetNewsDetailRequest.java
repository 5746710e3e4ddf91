/*
 * Request for news/detail by article id; the annotation has the reply parsed as
 * NewsDetailResponse.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.api.ApiPath;
import com.pribevan.xsb_news.response.NewsDetailResponse;

@ApiPath(value = "news/detail", response = NewsDetailResponse.class)
public class GetNewsDetailRequest {
    public String id;

    public GetNewsDetailRequest(String id) {
        this.id = id;
    }
}
