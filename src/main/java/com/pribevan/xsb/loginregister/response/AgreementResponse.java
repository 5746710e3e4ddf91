/*
 * Response data holding the agreement as one string, plus the inherited score notice.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class AgreementResponse extends BaseResponse {
    public String user_agreement;
}
