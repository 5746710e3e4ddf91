/*
 * First registration step: the user enters a phone number, the presenter checks it, and
 * showNextPage opens the second step with that number. The protocol text is filled in with the
 * app's label at startup. Tapping the protocol link opens the user protocol screen.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.RegisterOnePresenter;
import com.pribevan.xsb.loginregister.view.RegisterOneView;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

public class RegisterOneActivity extends BaseActivity<RegisterOnePresenter> implements RegisterOneView {
    @BindView(R2.id.et_name)
    PhoneEditText et_name;
    @BindView(R2.id.btn_register)
    TextView btn_register;
    @BindView(R2.id.tv_user_protocol_1)
    TextView tv_user_protocol_1;
    /**
     * 初始化布局
     */
    @Override
    public void initView(RegisterOnePresenter presenter) {
        // The label from getAppName fills the string's format argument. When the lookup fails the
        // label is null, which formats as the text null.
        tv_user_protocol_1.setText(getString(R.string.loginregister_register_protocol_part1,getAppName()));
    }

    /**
     * Builds an explicit intent with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,RegisterOneActivity.class));
    }
    @OnClick({R2.id.btn_register,R2.id.tv_user_protocol_2})
    void onViewClick(View view) {
        // The number from getNoSpaceText is checked, not the text as displayed in the field.
        if (view.getId() == R.id.btn_register) {
            //点击注册->校验手机号是否可用
            presenter.checkPhoneNumber(et_name.getNoSpaceText());
        } else if(view.getId()==R.id.tv_user_protocol_2) {
            //点击用户注册协议
            UserProtocolActivity.start(this);
        }
    }

    @Override
    public void showNextPage(String phoneNumber) {
        // The presenter hands on the number it checked.
        RegisterTwoActivity.start(this, phoneNumber);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        KeyboardUtils.hideKeyboardIfOutside(view, ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reads the application label from the package manager. Returns null when the package info is
     * missing or the package name is not found.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
