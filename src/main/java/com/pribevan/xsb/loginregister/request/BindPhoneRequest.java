/*
 * Request body pairing a phone number with its verification code, both filled by the constructor.
 */
package com.pribevan.xsb.loginregister.request;

public class BindPhoneRequest {
    public String phone_number;
    public String validate_code;

    public BindPhoneRequest(String phone_number, String validate_code) {
        this.phone_number = phone_number;
        this.validate_code = validate_code;
    }
}
