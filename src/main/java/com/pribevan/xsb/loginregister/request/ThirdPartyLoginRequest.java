/*
 * Third-party login body that LoginPresenter fills from the platform name, the platform uid and
 * the nick name, in that order.
 */
package com.pribevan.xsb.loginregister.request;

public class ThirdPartyLoginRequest {
    public String auth_type;
    public String auth_uid;
    public String nick_name;

    public ThirdPartyLoginRequest(String auth_type, String auth_uid, String nick_name) {
        this.auth_type = auth_type;
        this.auth_uid = auth_uid;
        this.nick_name = nick_name;
    }
}
