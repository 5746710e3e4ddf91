/*
 * Sends a validation code request or a bind request for a phone number through AccountApi, tagging
 * them 1 and 2 for getHttpData.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb.loginregister.api.AccountApi;
import com.pribevan.xsb.loginregister.request.BindPhoneRequest;
import com.pribevan.xsb.loginregister.request.SendValidateCodeRequest;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 验证码结果编号 1，绑定结果编号 2
 */
public class BindPhonePresenter extends IBasePresenter<IBaseView> {
    /**
     * Built once per presenter by CreateTaskFactory from the AccountApi interface.
     */
    private final AccountApi api = CreateTaskFactory.createService(AccountApi.class);

    public void getCaptcha(String phone) {
        v.showProgressDialog("发送中...");
        getHttpData(api.sendValidateCode(new SendValidateCodeRequest(phone)), 1);
    }

    public void bindPhone(String phone, String code) {
        // An empty code stops here with a toast, before any progress dialog or request starts.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(v.getMyContext(), "请输入验证码");
            return;
        }
        v.showProgressDialog("绑定中...");
        getHttpData(api.bindPhone(new BindPhoneRequest(phone, code)), 2);
    }
}
