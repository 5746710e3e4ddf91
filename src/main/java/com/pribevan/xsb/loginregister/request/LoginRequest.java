/*
 * Login body built by LoginPresenter; the empty constructor leaves both fields null.
 */
package com.pribevan.xsb.loginregister.request;

public class LoginRequest {
    public String phone_number;
    public String password;

    public LoginRequest() {
    }

    public LoginRequest(String phone_number, String password) {
        this.phone_number = phone_number;
        this.password = password;
    }
}
