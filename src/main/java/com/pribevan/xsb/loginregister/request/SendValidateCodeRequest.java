/*
 * Single-field body with the phone number, used by both the code requests and the phone checks.
 */
package com.pribevan.xsb.loginregister.request;

/**
 * 发送验证码，也用于查询手机号是否已注册
 */
public class SendValidateCodeRequest {
    public String phone_number;

    public SendValidateCodeRequest(String phone_number) {
        this.phone_number = phone_number;
    }
}
