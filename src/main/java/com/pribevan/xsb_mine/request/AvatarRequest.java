/*
 * Request body selecting an avatar by its id.
 */
package com.pribevan.xsb_mine.request;

public class AvatarRequest {
    public long id;

    public AvatarRequest(long id) {
        this.id = id;
    }
}
