/*
 * One type serves both the comment_list get and the comment_add post. The constructor sets only
 * id, so start, content and parent_id stay null until assigned.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.api.ApiPath;
import com.pribevan.xsb_news.response.NewsCommentResponse;

/**
 * get：新闻 id 的评论，start 之后的一页；post：发表 content（parent_id 为所回复的评论）
 */
@ApiPath(value = "news/comment_list", post = "news/comment_add", response = NewsCommentResponse.class)
public class GetNewsCommentRequest {
    public String id;
    public String start;
    public String content;
    public String parent_id;

    public GetNewsCommentRequest(String id) {
        this.id = id;
    }
}
