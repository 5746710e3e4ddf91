package com.pribevan.xsb.loginregister.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.request.BindPhoneRequest;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.request.SendValidateCodeRequest;
import com.pribevan.xsb.loginregister.response.AgreementResponse;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * @description： 账号相关请求
 */
public interface AccountApi {

    //验证码登陆
    @POST("account/auth_login")
    BaseTask<RT<LoginResponse>> login(LoginRequest para ) ;

    //发送验证码
    @GET("account/send_validate_code")
    BaseTask<RT<BaseResponse>> sendValidateCode(SendValidateCodeRequest para ) ;

    //绑定手机号
    @POST("account/validate_code")
    BaseTask<RT<BaseResponse>> bindPhone(BindPhoneRequest para ) ;

    //获取隐私协议
    @GET("account/agreement")
    BaseTask<RT<AgreementResponse>> getAgreement();
}
