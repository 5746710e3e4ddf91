/*
 * Request holding the push client id for the bind call.
 */
package com.pribevan.xsb_main.bean;

public class BindPushClientIdRequest {
    public String client_id;

    public BindPushClientIdRequest(String clientId) {
        client_id = clientId;
    }
}
