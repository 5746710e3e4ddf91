/*
 * Request body with a city set by the constructor; district stays null until assigned directly.
 */
package com.pribevan.xsb_local.request;

public class GetNewsLocalTabRequest {
    public String city;
    public String district;

    public GetNewsLocalTabRequest(String city) {
        this.city = city;
    }
}
