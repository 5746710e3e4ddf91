/*
 * Request body naming the comment to delete by comment_id.
 */
package com.pribevan.xsb_mine.request;

public class DeleteCommentRequest {
    public String comment_id;

    public DeleteCommentRequest(String commentId) {
        comment_id = commentId;
    }
}
