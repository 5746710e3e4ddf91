/*
 * Checks that a phone number is already registered before the forgot-password flow moves on.
 * checkPhoneNumber stops with a toast on an empty number; otherwise it stores the number and sends
 * the check with result code 1. CreateTaskFactory then calls onCheckPhone or onCheckPhoneFail on
 * the main thread, unless the application intercepts the result. On success with exist true, the
 * stored number is what reaches the next page.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb.loginregister.api.AccountApi;
import com.pribevan.xsb.loginregister.request.SendValidateCodeRequest;
import com.pribevan.xsb.loginregister.response.CheckPhoneResponse;
import com.pribevan.xsb.loginregister.view.ForgetPwdOneView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 手机号已注册才进入下一步
 */
public class ForgetPwdOnePresenter extends IBasePresenter<ForgetPwdOneView> {
    /**
     * Holds the number between the request and its answer, so onCheckPhone can pass on the same
     * number.
     */
    private String phone;

    public void checkPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(v.getMyContext(), "请输入手机号");
            return;
        }
        this.phone = phone;
        CreateTaskFactory.createTask(this, CreateTaskFactory.createService(AccountApi.class).checkPhoneNumber(new SendValidateCodeRequest(phone)), 1);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onCheckPhone(CheckPhoneResponse response) {
        if (response.exist) {
            v.showNextPage(phone);
        } else {
            ToastUtil.show(v.getMyContext(), "该手机号未注册");
        }
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onCheckPhoneFail(String msg, int code) {
        ToastUtil.showError(v.getMyContext(), msg);
    }
}
