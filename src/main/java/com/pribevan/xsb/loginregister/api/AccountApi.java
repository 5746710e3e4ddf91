package com.pribevan.xsb.loginregister.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.request.BindPhoneRequest;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.request.RegisterRequest;
import com.pribevan.xsb.loginregister.request.SendValidateCodeRequest;
import com.pribevan.xsb.loginregister.request.ThirdPartyLoginRequest;
import com.pribevan.xsb.loginregister.response.AgreementResponse;
import com.pribevan.xsb.loginregister.response.CheckPhoneResponse;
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

    //手机号是否已注册
    @GET("account/check_phone_number")
    BaseTask<RT<CheckPhoneResponse>> checkPhoneNumber(SendValidateCodeRequest para);

    //验证码注册
    @POST("account/register")
    BaseTask<RT<LoginResponse>> register(RegisterRequest para);

    //重置密码
    @POST("account/reset_password")
    BaseTask<RT<BaseResponse>> resetPassword(RegisterRequest para);

    //第三方登录
    @POST("account/third_party_login")
    BaseTask<RT<LoginResponse>> thirdPartyLogin(ThirdPartyLoginRequest para);
}
