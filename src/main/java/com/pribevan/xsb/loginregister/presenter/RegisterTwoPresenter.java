/*
 * Runs the second registration step: it sends a verification code once the password is long
 * enough, then registers with the code, phone and password. The code request goes through
 * CreateTaskFactory with result code 1 and is answered by the two handlers here. The register
 * request goes through getHttpData with code 0, and no handler for it exists in this class.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb.loginregister.api.AccountApi;
import com.pribevan.xsb.loginregister.request.RegisterRequest;
import com.pribevan.xsb.loginregister.request.SendValidateCodeRequest;
import com.pribevan.xsb.loginregister.view.RegisterTwoView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 验证码结果在这里处理（编号 1），注册结果交给页面（编号 0）
 */
public class RegisterTwoPresenter extends IBasePresenter<RegisterTwoView> {
    private final AccountApi api = CreateTaskFactory.createService(AccountApi.class);

    public void getCaptcha(String phone, String pwd) {
        // pwd must not be null. A 5-character password, for example, stops here with a toast and
        // no code is sent.
        if (pwd.length() < 6) {
            ToastUtil.show(v.getMyContext(), "密码至少6位");
            return;
        }
        CreateTaskFactory.createTask(this, api.sendValidateCode(new SendValidateCodeRequest(phone)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetCaptcha(BaseResponse response) {
        v.showCountDown();
        v.focusAndOpenKeyBoard();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetCaptchaFail(String msg, int code) {
        ToastUtil.showError(v.getMyContext(), msg);
    }

    public void registerByCaptcha(String code, String phone, String pwd) {
        // Only the code is checked here; phone and password are sent as given.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(v.getMyContext(), "请输入验证码");
            return;
        }
        v.showProgressDialog("注册中...");
        getHttpData(api.register(new RegisterRequest(phone, pwd, code)), 0);
    }
}
