/*
 * Assigns the register-two activity's view fields from a source view and forwards clicks on the
 * register button and the second protocol text to the activity's onClick. Every lookup is
 * required, so a missing id fails when the binding is created. unbind clears the fields and
 * listeners and can succeed only once.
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

public class RegisterTwoActivity_ViewBinding implements Unbinder {
  private RegisterTwoActivity target;

  private View btnRegisterView;
  private View tvUserProtocol2View;

  @UiThread
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    // Binding against the decor view lets lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it, failing with the quoted field name
    // if the id is missing or the type differs.
    target.mCodeCountDownButton = Utils.findRequiredViewAsType(source, R.id.codeCountDownBtn, "field 'mCodeCountDownButton'", CountDownButton.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EasyEditText.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EasyEditText.class);
    // The register button is both stored in a field and kept here, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    btnRegisterView = view;
    // The debouncing wrapper ignores clicks that arrive too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_user_protocol_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol_1, "field 'tv_user_protocol_1'", TextView.class);
    // This view is only clickable and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol_2, "method 'onClick'");
    tvUserProtocol2View = view;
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
    RegisterTwoActivity target = this.target;
    // The null check makes unbind single-use; calling it again raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeCountDownButton = null;
    target.et_pwd = null;
    target.et_validate_code = null;
    target.btn_register = null;
    target.tv_user_protocol_1 = null;

    // Clearing the listeners releases the anonymous classes that hold the final target reference.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUserProtocol2View.setOnClickListener(null);
    tvUserProtocol2View = null;
  }
}
