/*
 * Finds the forgot-password-two views in a root view and stores them in the activity's fields. It
 * routes btn_ok clicks through a debouncing listener to the activity's onClick. unbind reverses
 * this once, clearing the fields and the listener, and a second call throws IllegalStateException.
 */
package com.pribevan.xsb.loginregister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;

public class ForgetPwdTwoActivity_ViewBinding implements Unbinder {
  private ForgetPwdTwoActivity target;

  private View viewBtnOk;

  @UiThread
  public ForgetPwdTwoActivity_ViewBinding(ForgetPwdTwoActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdTwoActivity_ViewBinding(final ForgetPwdTwoActivity target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EasyEditText.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EasyEditText.class);
    target.mCodeCountDownButton = Utils.findRequiredViewAsType(source, R.id.codeCountDownBtn, "field 'mCodeCountDownButton'", CountDownButton.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    // The button is kept here so unbind can detach its listener after the activity's field has
    // been cleared.
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.et_pwd = null;
    target.et_validate_code = null;
    target.mCodeCountDownButton = null;
    target.btn_ok = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
