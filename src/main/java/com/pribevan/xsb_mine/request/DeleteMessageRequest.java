/*
 * Request body deleting one message by its content_state_id.
 */
package com.pribevan.xsb_mine.request;

public class DeleteMessageRequest {
    public long content_state_id;

    public DeleteMessageRequest(long contentStateId) {
        content_state_id = contentStateId;
    }
}
