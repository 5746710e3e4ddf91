/*
 * Runs the second registration step: the user enters a password and a verification code for the
 * phone number passed in from the previous screen. Text watchers on both fields feed RxJava
 * observables; combineLatest turns them into the register button's enabled state, and a password
 * of at least 6 characters also enables the code countdown button. Tapping the countdown button
 * asks the presenter for a captcha, and tapping register sends code, phone and password to the
 * presenter. The presenter's result reaches the annotated onLoginSuccess or onLoginFail. On
 * success the session is stored, earlier login and registration screens are closed, and a sign-up
 * event is reported.
 */
package com.pribevan.xsb.loginregister.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.RegisterTwoPresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.view.RegisterTwoView;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

public class RegisterTwoActivity extends BaseActivity<RegisterTwoPresenter> implements RegisterTwoView {
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;
    @BindView(R2.id.et_validate_code)     //验证码
    EasyEditText et_validate_code;
    @BindView(R2.id.btn_register)
    TextView btn_register;
    @BindView(R2.id.codeCountDownBtn)
    CountDownButton mCodeCountDownButton;
    /**
     * Set once in initView from the "phoneNumber" extra written by start; null if the activity was
     * launched without it.
     */
    private String mPhoneNumber;
    @BindView(R2.id.tv_user_protocol_1)
    TextView tv_user_protocol_1;
    /**
     * Holds the combined validation subscription so onDestroy can dispose it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void initView(final RegisterTwoPresenter presenter) {
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        // getAppName can return null, which is then formatted into the protocol text.
        tv_user_protocol_1.setText(getString(R.string.loginregister_register_protocol_part1, getAppName()));

        mCodeCountDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The captcha request carries the phone number and the trimmed password as
                // currently typed.
                presenter.getCaptcha(mPhoneNumber, et_pwd.getText().toString().trim());
            }
        });

        //logic:  都不为空,且密码>=6    logic for validate code

        Observable<String> validateCodeObservable = Observable.create(new ObservableOnSubscribe<String>() {
            // The watcher is attached only when combineLatest subscribes, so each subscription
            // adds another listener to the field.
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                et_validate_code.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Emits on every change, including deletions, so the latest value is
                        // always the full current text.
                        e.onNext(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        });

        //logic for pwd
        Observable<String> pwdObserver = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                et_pwd.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        e.onNext(s.toString());
                        // The countdown button is enabled only while the password is 6 or more
                        // characters long, checked on each keystroke before trimming.
                        mCodeCountDownButton.setEnableCountDown(s.length() >= 6);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        });

        // combineLatest emits only after both fields have changed at least once, so typing only a
        // password leaves the register button in its layout-defined state.
        Disposable paramErrorObs = Observable.combineLatest(validateCodeObservable, pwdObserver, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String code, String pwd) {
                // For example, code "1" with password "abcdef" gives true, while "abcde" or an
                // empty code gives false; lengths are untrimmed, so six spaces count as a valid
                // password here.
                return code.length() > 0 && pwd.length() >= 6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                setRegisterEnabled(aBoolean);
            }

            public void setRegisterEnabled(Boolean aBoolean) {
                btn_register.setEnabled(aBoolean);
            }
        });
        mCompositeDisposable.add(paramErrorObs);

    }

    @Override
    protected void onDestroy() {
        // Disposing before the superclass teardown stops further setEnabled calls on the button
        // during destruction.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The number stored under "phoneNumber" is what initView reads back into mPhoneNumber.
     */
    public static void start(Context context, String phoneNumb) {
        Intent intent = new Intent(context, RegisterTwoActivity.class);
        intent.putExtra("phoneNumber", phoneNumb);  //数据
        context.startActivity(intent);
    }

    /**
     * Both ids are bound to this one handler, which branches on the clicked view's id.
     */
    @OnClick({R2.id.btn_register, R2.id.tv_user_protocol_2})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.btn_register) {   //注册
            // The argument order is code, phone, then password, and both typed fields are trimmed.
            presenter.registerByCaptcha(et_validate_code.getText().toString().trim(), mPhoneNumber, et_pwd.getText().toString().trim());
        } else if (v.getId() == R.id.tv_user_protocol_2) {  //用户协议
            UserProtocolActivity.start(RegisterTwoActivity.this);
        }

    }

    @Override
    public void showCountDown() {
        mCodeCountDownButton.startCountDown();
    }

    @Override
    public void focusAndOpenKeyBoard() {
        et_validate_code.requestFocus();
        // Focus is requested first so the keyboard opens for the code field.
        KeyboardUtils.showKeyboard(this, et_validate_code);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to KeyboardUtils with the current focus, and normal dispatch
        // still runs afterwards, so the touch is never consumed here.
        KeyboardUtils.hideKeyboardIfOutside(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    @MvpNetResult
    public void onLoginSuccess(final LoginResponse response) {
        // Runs when the presenter reports a successful result for the register request.
        XSBCoreApplication.getInstance().bindPushCliendId();

        //登录成功
        response.account.download_link = response.download_link;
        // The top-level download_link is copied onto the account object before it is stored in the
        // application.
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);

        //toast
        ToastUtil.show(this, "注册成功");

        //finish
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        // Closes the login and first registration screens so the back stack does not return to
        // them after sign-up.
        AppManager.getAppManager().finishActivity(RegisterOneActivity.class);
        setResult(Activity.RESULT_OK);
        finish();
        // The event is reported after finish(), using the account id from the response and the
        // phone number from the intent.
        StatisticsReporter.report(EventFactory.create("注册成功", "A0000", "SignUp", "注册页")
                .put("userID", response.account.id).put("mobilePhone", mPhoneNumber).put("signUpType", "手机号"));
    }

    @MvpNetResult(isSuccess = false)
    public void onLoginFail(String errMsg, int errCode) {
        disMissProgress();
        ToastUtil.show(this, errMsg);
    }

    public String getAppName() {
        // Returns the app's label from the package manager, or null if the package info is missing
        // or not found.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.applicationInfo.loadLabel(
                    packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
