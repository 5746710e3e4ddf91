/*
 * First step of password recovery. The next button hands the phone field's spaceless text to the
 * presenter's checkPhoneNumber. showNextPage, an overridden ForgetPwdOneView callback, then opens
 * ForgetPwdTwoActivity with a number.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.ForgetPwdOnePresenter;
import com.pribevan.xsb.loginregister.view.ForgetPwdOneView;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

public class ForgetPwdOneActivity extends BaseActivity<ForgetPwdOnePresenter> implements ForgetPwdOneView {
    @BindView(R2.id.btn_next)
    TextView btn_next;
    @BindView(R2.id.et_name)
    PhoneEditText et_name;


    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPwdOneActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView(ForgetPwdOnePresenter presenter) {

    }

    @OnClick({R2.id.btn_next})
    void onClick(View view) {
        // Sends the text with formatting spaces removed; no length or empty check happens here.
        presenter.checkPhoneNumber(et_name.getNoSpaceText());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //处理软键盘的隐藏
        KeyboardUtils.hideKeyboardIfOutside(getCurrentFocus(), event, this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showNextPage(String phoneNumber) {
        // Reads the field again rather than the phoneNumber argument, so the number forwarded is
        // whatever the field holds when this callback runs.
        ForgetPwdTwoActivity.start(this, et_name.getNoSpaceText());
    }
}
