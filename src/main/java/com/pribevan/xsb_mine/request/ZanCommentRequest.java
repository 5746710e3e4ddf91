/*
 * Request body for liking a comment, identified by comment_id.
 */
package com.pribevan.xsb_mine.request;

public class ZanCommentRequest {
    public String comment_id;

    public ZanCommentRequest(String commentId) {
        comment_id = commentId;
    }
}
