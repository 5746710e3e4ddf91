/*
 * Request body carrying a referrer code in ref_user_code.
 */
package com.pribevan.xsb_mine.request;

public class InvitationCodeRequest {
    public String ref_user_code;

    public InvitationCodeRequest(String code) {
        ref_user_code = code;
    }
}
