/*
 * Phone, password and verification code in one body, built by RegisterTwoPresenter for
 * registration and by ForgetPwdTwoPresenter for the reset.
 */
package com.pribevan.xsb.loginregister.request;

/**
 * 注册与重置密码
 */
public class RegisterRequest {
    public String phone_number;
    public String password;
    public String validate_code;

    public RegisterRequest(String phone_number, String password, String validate_code) {
        this.phone_number = phone_number;
        this.password = password;
        this.validate_code = validate_code;
    }
}
