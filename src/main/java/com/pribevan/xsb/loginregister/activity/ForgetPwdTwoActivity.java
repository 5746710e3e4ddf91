/*
 * Second step of password recovery. It takes the phone number from the start intent, requests
 * captchas for it from the countdown button, and submits the number, new password and code through
 * the presenter's resetPassword. An RxJava combineLatest over the code and password text drives
 * btn_ok's enabled state, and onDestroy disposes that subscription through the
 * CompositeDisposable. The overridden showCountDown and focusAndOpenKeyBoard callbacks start the
 * countdown and move input to the code field.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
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
import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.ForgetPwdTwoPresenter;
import com.pribevan.xsb.loginregister.view.ForgetPwdTwoView;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;

public class ForgetPwdTwoActivity extends BaseActivity<ForgetPwdTwoPresenter> implements ForgetPwdTwoView {

    @BindView(R2.id.btn_ok)
    TextView btn_ok;
    @BindView(R2.id.et_validate_code)
    EasyEditText et_validate_code;
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;
    @BindView(R2.id.codeCountDownBtn)
    CountDownButton mCodeCountDownButton;
    /**
     * Set once in initView from the phoneNumber extra that start writes; it is null if the
     * activity is launched without that extra.
     */
    private String mPhoneNumber;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void initView(ForgetPwdTwoPresenter presenter) {
        // Must be assigned before the listeners below can fire, since both the captcha and reset
        // calls read it.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        //获取验证码
        mCodeCountDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                presenter.getCaptcha(mPhoneNumber);
            }
        });
        //完成按钮可用性
        Disposable subscribe = Observable.combineLatest(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        // Each source adds a TextWatcher when subscribed, emits the full field
                        // text on every change, and never completes.
                        et_validate_code.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                emitter.onNext(charSequence.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                }), Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        et_pwd.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                emitter.onNext(charSequence.toString());
                                // This watcher also drives the captcha countdown button: 5
                                // password characters disable it, 6 or more enable it.
                                mCodeCountDownButton.setEnableCountDown(charSequence.length() >= 6);

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                }),
                new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String validateCode, String pwd) {
                        // Lengths are checked untrimmed, so a lone space counts as input; for
                        // example code "1234" with an empty password yields false and disables
                        // btn_ok.
                        return validateCode.length() > 0 && pwd.length() > 0;
                    }
                }).subscribe(new Consumer() {
            public void setOkEnabled(Boolean unEmpty) {
                btn_ok.setEnabled(unEmpty);
            }

            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer receives Object, so the value is cast back to the Boolean
                // produced by the BiFunction.
                setOkEnabled((Boolean) o);
            }
        });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super ends the subscription, so later text changes no longer reach
        // btn_ok.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    public static void start(Context context, String phoneNumber) {
        Intent starter = new Intent(context, ForgetPwdTwoActivity.class);
        // This key must match the one read in initView.
        starter.putExtra("phoneNumber", phoneNumber);
        context.startActivity(starter);
    }

    @OnClick({R2.id.btn_ok})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        // 点击完成
        if (viewId == R.id.btn_ok) {
            // Password and code are trimmed before sending, unlike the lengths that decide whether
            // btn_ok is enabled.
            presenter.resetPassword(mPhoneNumber, et_pwd.getText().toString().trim(), et_validate_code.getText().toString().trim());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //处理软键盘的隐藏
        KeyboardUtils.hideKeyboardIfOutside(getCurrentFocus(), event, this);
        // The keyboard check runs first, and super still dispatches the event, so touches reach
        // their views.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showCountDown() {
        mCodeCountDownButton.startCountDown();
    }

    @Override
    public void focusAndOpenKeyBoard() {
        et_validate_code.requestFocus();
        KeyboardUtils.showKeyboard(this,et_validate_code);
    }
}
