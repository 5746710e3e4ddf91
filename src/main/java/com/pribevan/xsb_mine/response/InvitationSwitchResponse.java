/*
 * Response carrying the first_login flag with a bean-style getter.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class InvitationSwitchResponse extends BaseResponse {
    public boolean first_login;

    public boolean isFirst_login() {
        return first_login;
    }
}
