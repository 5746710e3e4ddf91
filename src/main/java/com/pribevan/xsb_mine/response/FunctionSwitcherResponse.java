/*
 * Response wrapping the feature switches in app_feature; the getter returns that field as it
 * stands.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.bean.FunctionSwitcher;

public class FunctionSwitcherResponse extends BaseResponse {
    public FunctionSwitcher app_feature;

    public FunctionSwitcher getApp_feature() {
        return app_feature;
    }
}
