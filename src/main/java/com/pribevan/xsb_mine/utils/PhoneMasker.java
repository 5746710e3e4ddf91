/*
 * Masks the fourth to seventh characters of a phone number.
 */
package com.pribevan.xsb_mine.utils;

/**
 * 手机号中间四位打码：13800001234 -> 138****1234
 */
public class PhoneMasker {

    public static String mask(String phone) {
        // Null or shorter than 11 is returned unchanged; longer strings keep everything from index
        // 7 on.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
