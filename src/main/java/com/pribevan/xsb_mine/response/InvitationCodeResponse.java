/*
 * Response for submitting an invitation code; adds no fields to BaseResponse.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class InvitationCodeResponse extends BaseResponse {
}
