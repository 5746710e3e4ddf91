/*
 * Declares two main-module endpoints as annotated methods returning BaseTask wrappers of RT
 * responses: a GET that checks for a newer app version and a POST that binds the push client id.
 */
package com.pribevan.xsb_main;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_main.bean.BindPushClientIdRequest;
import com.pribevan.xsb_main.bean.CheckVersionResponse;

public interface MainApiService {
    //检查新版本
    @GET("app_version/check")
    BaseTask<RT<CheckVersionResponse>> checkVersion();

    //绑定推送 client id
    @POST("push/bind_client_id")
    BaseTask<RT<BaseResponse>> bindPushClientId(BindPushClientIdRequest request);
}
