/*
 * Request for news/comment_like, carrying the id of the comment to like.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.api.ApiPath;

@ApiPath("news/comment_like")
public class GetNewsCommentZanRequest {
    public String comment_id;

    public GetNewsCommentZanRequest(String commentId) {
        this.comment_id = commentId;
    }
}
