/*
 * Answer to the phone check; both presenters treat exist as true when the number is registered.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class CheckPhoneResponse extends BaseResponse {
    public boolean exist;
}
