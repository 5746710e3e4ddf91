/*
 * Login screen offering phone-and-password login plus WeChat, QQ and Weibo login, where each
 * third-party button is shown only when that app is installed. Clicks go through onThirdClick to
 * the presenter. Results come back through the @MvpNetResult methods: request code 1 for phone
 * login and the annotations without a code for third-party login, each with a success and a
 * failure handler. Both successes share handleLoginSuccess, which stores the account and session
 * on the application, closes the screen with RESULT_OK and may open phone binding.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.AppInstallUtils;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.LoginPresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.view.LoginView;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R2.id.et_name)
    PhoneEditText et_name;
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;
    @BindView(R2.id.btn_login)
    TextView btn_login;
    @BindView(R2.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R2.id.iv_qq)
    ImageView iv_qq;
    @BindView(R2.id.iv_weibo)
    ImageView iv_weibo;
    /**
     * Holds the platform of the last third-party button tapped. thirdPartyLoginStatistics later
     * reads its name for the event title and the loginType.
     */
    private PlatformType mPlatformType;

    /**
     * 初始化布局
     */
    @Override
    public void initView(LoginPresenter presenter) {
        // GONE rather than INVISIBLE, so the button of a platform that is not installed takes no
        // layout space.
        iv_wechat.setVisibility(AppInstallUtils.isAppInstalled(this,"com.tencent.mm")?View.VISIBLE:View.GONE);
        iv_qq.setVisibility(AppInstallUtils.isAppInstalled(this,"com.tencent.mobileqq")?View.VISIBLE:View.GONE);
        iv_weibo.setVisibility(AppInstallUtils.isAppInstalled(this,"com.sina.weibo")?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // UMengTools is released before the base class tears the activity down.
        UMengTools.release(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Hides the keyboard for a touch outside the focused view, then dispatches the event as
        // usual so the touch is not swallowed.
        KeyboardUtils.hideKeyboardIfOutside(view, ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The annotation lists R2 ids while the branches below compare R ids. Each of the six bound
     * views maps to exactly one branch.
     */
    @OnClick({R2.id.tv_register, R2.id.tv_forget_pwd, R2.id.btn_login, R2.id.iv_wechat, R2.id.iv_qq, R2.id.iv_weibo})
    void onThirdClick(View view) {
        if (view.getId() == R.id.iv_wechat) {
            mPlatformType = PlatformType.WEIXIN;
            presenter.thirdPartyLogin(PlatformType.WEIXIN);
        } else if (view.getId() == R.id.iv_qq) {
            mPlatformType = PlatformType.QQ;
            presenter.thirdPartyLogin(PlatformType.QQ);
        } else if (view.getId() == R.id.iv_weibo) {
            mPlatformType = PlatformType.SINA;
            presenter.thirdPartyLogin(PlatformType.SINA);
        } else if (view.getId() == R.id.tv_register) {
            RegisterOneActivity.start(this);
        } else if (view.getId() == R.id.tv_forget_pwd) {
            ForgetPwdOneActivity.start(this);
        } else if (view.getId() == R.id.btn_login) {
            //登录
            presenter.login(et_name.getNoSpaceText(), et_pwd.getText().toString().trim());
        }

    }

    /**
     * 登录成功后保存账号和会话
     */
    private void handleLoginSuccess(LoginResponse response) {

        // The download link arrives beside the account in the response and is copied onto it
        // before the account is stored.
        response.account.download_link=response.download_link;
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        disMissProgress();
        ToastUtil.showSuccess(LoginActivity.this, "登录成功");
        XSBCoreApplication.getInstance().bindPushCliendId();
        // The result is set before finish so the caller receives RESULT_OK. The bind-phone jump
        // below still starts from this finishing activity.
        setResult(RESULT_OK);
        finish();
        // An account whose mobile is null or empty is sent on to the bind-phone route.
        if (TextUtils.isEmpty(response.account.mobile)) {
            //跳转绑定手机号
            JumpUtils.activityJump(this, R.string.loginregister_bind_phone_path);
        }
        StatisticsReporter.setUser(response.account.id, response.account.nick_name);
    }

    /**
     * 第三方登录成功
     */
    @MvpNetResult
    public void onThirdPartyLoginSuccess(LoginResponse response) {
        handleLoginSuccess(response);
        // Statistics run after the success handling, using the platform type stored on click.
        thirdPartyLoginStatistics(response.account.id);
    }

    /**
     * 第三方登录失败
     */
    @MvpNetResult(isSuccess = false)
    public void onThirdPartyLoginFail(String msg, int netRequestCode) {
        // A failure only hides the progress indicator and shows the message, so the screen stays
        // open for another try.
        disMissProgress();
        ToastUtil.showError(this, msg);
    }

    /**
     * 通行证登陆成功
     */
    @MvpNetResult(netRequestCode = 1)
    public void onZBLoginSuccess(LoginResponse response) {
        handleLoginSuccess(response);
        ZBLoginStatistics(response.account.id);
    }

    /**
     * 通行证登陆失败
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onZBLoginFail(String msg, int netRequestCode) {
        disMissProgress();
        ToastUtil.showError(this, msg);
    }

    /**
     * 第三方登录数据统计
     */
    private void thirdPartyLoginStatistics(String id) {
        //第三方登录成功
        StatisticsReporter.report(EventFactory.create(mPlatformType.getName() + "-登陆点击", "A0001", "Login", "登录页")
                .put("userID", id).put("loginType", mPlatformType.getName()));
    }

    /**
     * Reads the phone number from et_name at report time, which is after finish has been called.
     * The field still holds what was typed.
     */
    private void ZBLoginStatistics(String id) {
        //手机号密码登录成功
        StatisticsReporter.report(EventFactory.create("示例通行证→手机号密码登录成功", "A0001", "Login", "登录页")
                .put("userID", id).put("mobilePhone", et_name.getNoSpaceText()).put("loginType", "手机号"));
    }

}
