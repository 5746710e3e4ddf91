/*
 * Runs the second forgot-password step: it sends a verification code, then resets the password
 * with the phone, the new password and the code. The code request uses result code 1 and the reset
 * uses code 2, so CreateTaskFactory routes each answer to the matching pair of handlers below. A
 * successful reset closes both the first-step activity and the current one.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb.loginregister.activity.ForgetPwdOneActivity;
import com.pribevan.xsb.loginregister.api.AccountApi;
import com.pribevan.xsb.loginregister.request.RegisterRequest;
import com.pribevan.xsb.loginregister.request.SendValidateCodeRequest;
import com.pribevan.xsb.loginregister.view.ForgetPwdTwoView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 验证码结果编号 1，重置结果编号 2；重置成功后回到登录页
 */
public class ForgetPwdTwoPresenter extends IBasePresenter<ForgetPwdTwoView> {
    /**
     * One proxy is built per presenter and reused for both requests, and each call returns a new
     * task.
     */
    private final AccountApi api = CreateTaskFactory.createService(AccountApi.class);

    public void getCaptcha(String phone) {
        CreateTaskFactory.createTask(this, api.sendValidateCode(new SendValidateCodeRequest(phone)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetCaptcha(BaseResponse response) {
        v.showCountDown();
        v.focusAndOpenKeyBoard();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onGetCaptchaFail(String msg, int code) {
        ToastUtil.showError(v.getMyContext(), msg);
    }

    /**
     * The password is checked before the code, so with both empty only the new-password toast
     * shows. The phone is sent as given, unchecked.
     */
    public void resetPassword(String phone, String pwd, String code) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(v.getMyContext(), "请输入新密码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(v.getMyContext(), "请输入验证码");
        } else {
            // The dialog opened here is dismissed by both the success and the failure handler for
            // code 2.
            v.showProgressDialog("提交中...");
            CreateTaskFactory.createTask(this, api.resetPassword(new RegisterRequest(phone, pwd, code)), 2);
        }
    }

    @MvpNetResult(netRequestCode = 2)
    public void onResetPassword(BaseResponse response) {
        v.disMissProgress();
        ToastUtil.showSuccess(v.getMyContext(), "密码已重置，请登录");
        // The first step is closed by class through AppManager, then this view's own activity. The
        // cast needs the view's context to be an Activity.
        AppManager.getAppManager().finishActivity(ForgetPwdOneActivity.class);
        ((Activity) v.getMyContext()).finish();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void onResetPasswordFail(String msg, int code) {
        v.disMissProgress();
        ToastUtil.showError(v.getMyContext(), msg);
    }
}
