/*
 * Starts phone-and-password login and third-party login, both sent through getHttpData, with
 * result codes 1 and 0. The phone is checked before the password, and a missing field ends with a
 * toast and no request. Third-party login takes two steps: UMengTools authorizes on the platform,
 * and only its onComplete sends the platform name, uid and nick name to the server. No method here
 * carries @MvpNetResult, so this class handles neither reply.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.login.UMengLoginListener;
import com.pribevan.utils.ToastUtil;
import com.pribevan.xsb.loginregister.api.AccountApi;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.request.ThirdPartyLoginRequest;
import com.pribevan.xsb.loginregister.view.LoginView;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * 手机号密码登录（结果编号 1）与第三方登录（编号 0）
 */
public class LoginPresenter extends IBasePresenter<LoginView> {
    private final AccountApi api = CreateTaskFactory.createService(AccountApi.class);

    public void login(String phone, String pwd) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(v.getMyContext(), "请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(v.getMyContext(), "请输入密码");
        } else {
            v.showProgressDialog("登录中...");
            getHttpData(api.login(new LoginRequest(phone, pwd)), 1);
        }
    }

    /**
     * 先经第三方授权，再把平台的 uid 交给服务器
     */
    public void thirdPartyLogin(PlatformType type) {
        // The view's context must be an Activity for this cast.
        UMengTools.login((Activity) v.getMyContext(), type, new UMengLoginListener() {
            @Override
            public void onComplete(PlatformType platform, String uid, String name) {
                v.showProgressDialog("登录中...");
                // platform.name() becomes the request's auth_type.
                getHttpData(api.thirdPartyLogin(new ThirdPartyLoginRequest(platform.name(), uid, name)), 0);
            }

            @Override
            public void onError(PlatformType platform, String msg) {
                ToastUtil.showError(v.getMyContext(), msg);
            }
        });
    }
}
