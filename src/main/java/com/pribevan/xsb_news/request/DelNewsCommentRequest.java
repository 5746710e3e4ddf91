/*
 * Request for news/comment_delete; its only parameter, comment_id, names the comment to delete.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.api.ApiPath;

@ApiPath("news/comment_delete")
public class DelNewsCommentRequest {
    public String comment_id;

    public DelNewsCommentRequest(String commentId) {
        this.comment_id = commentId;
    }
}
