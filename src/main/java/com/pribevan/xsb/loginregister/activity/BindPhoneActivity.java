/*
 * Binds a phone number to the signed-in account. The countdown button asks the presenter for a
 * captcha for the typed number, and the bind button sends the number with the entered code.
 * Replies arrive in the MvpNetResult methods, where each request code has a success and a failure
 * handler. Code 1 success starts the countdown and focuses the code field. Code 2 success saves
 * the number into the stored Account and closes the screen with RESULT_OK.
 */
package com.pribevan.xsb.loginregister.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.BindPhonePresenter;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * 描述：绑定手机号
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> {

    @BindView(R2.id.et_phone)
    PhoneEditText et_phone;
    @BindView(R2.id.et_validate_code)
    EasyEditText et_validate_code;

    @BindView(R2.id.codeCountDownBtn)
    CountDownButton mCodeCountDownButton;

    @Override
    public void initView(BindPhonePresenter presenter) {
        //获取验证码
        mCodeCountDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Sends the number with formatting spaces stripped, while the enable check below
                // measures the raw field text.
                presenter.getCaptcha(et_phone.getNoSpaceText());
            }
        });
        //验证码按钮可用性控制
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The countdown button is enabled only while the raw text is exactly 13
                // characters; any shorter or longer text disables it.
                mCodeCountDownButton.setEnableCountDown(charSequence.length() == 13);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //处理软键盘的隐藏
        KeyboardUtils.hideKeyboardIfOutside(getCurrentFocus(),event,this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R2.id.btn_bind})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        // 点击绑定按钮
        if (viewId == R.id.btn_bind) {
            //调用绑定接口
            presenter.bindPhone(et_phone.getNoSpaceText(), et_validate_code.getText().toString().trim());
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetCaptchaSuccess(BaseResponse baseResponse) {
        disMissProgress();
        // The countdown starts only after the captcha request succeeds, so a failed request leaves
        // the button ready for another tap.
        mCodeCountDownButton.startCountDown();
        et_validate_code.requestFocus();
        KeyboardUtils.showKeyboard(this,et_validate_code);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetCaptchaFail(String msg, int code) {
        disMissProgress();
        ToastUtil.showError(this, msg);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onBindPhoneSuccess(BaseResponse baseResponse) {
        disMissProgress();
        ToastUtil.showSuccess(this, "绑定成功");
        //将新的手机号更新至账号信息中
        Account account = XSBCoreApplication.getInstance().getAccount();
        // Reads the field when the response arrives rather than the value sent with the request,
        // then writes the account back through setAccount so later readers see the new number.
        account.mobile = et_phone.getNoSpaceText();
        XSBCoreApplication.getInstance().setAccount(account);

        // The result is set before finish so the launching screen receives RESULT_OK; the failure
        // handler below keeps the screen open and sets no result.
        setResult(RESULT_OK);
        finish();
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onBindPhoneFail(String msg, int code) {
        disMissProgress();
        ToastUtil.showError(this, msg);
    }
}
