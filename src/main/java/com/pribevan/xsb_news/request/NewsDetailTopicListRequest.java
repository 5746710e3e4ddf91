/*
 * Request for news/topic_group that sends an article id with a group id; the reply is parsed as a
 * NewsListResponse.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.api.ApiPath;
import com.pribevan.xsb_news.response.NewsListResponse;

@ApiPath(value = "news/topic_group", response = NewsListResponse.class)
public class NewsDetailTopicListRequest {
    public String id;
    public String group_id;

    public NewsDetailTopicListRequest(String id, String groupId) {
        this.id = id;
        this.group_id = groupId;
    }
}
