/*
 * Response wrapping the account details in rst; getRst returns that field as it stands.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.MineAccountDetails;

public class MineAccountDetailsResponse extends BaseResponse {
    public MineAccountDetails rst;

    public MineAccountDetails getRst() {
        return rst;
    }
}
