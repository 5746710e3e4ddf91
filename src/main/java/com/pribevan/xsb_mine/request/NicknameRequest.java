/*
 * Request body carrying the new nick_name for the account.
 */
package com.pribevan.xsb_mine.request;

public class NicknameRequest {
    public String nick_name;

    public NicknameRequest(String nickname) {
        nick_name = nickname;
    }
}
