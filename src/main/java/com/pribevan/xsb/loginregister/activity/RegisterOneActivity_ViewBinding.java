/*
 * Connects the register-one activity's fields and click handling to views in its layout. The
 * constructor looks up each required view, assigns it to the activity, and routes clicks on the
 * register button and the second protocol text to the activity's onViewClick. unbind undoes this
 * exactly once.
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
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

public class RegisterOneActivity_ViewBinding implements Unbinder {
  private RegisterOneActivity target;

  private View btnRegisterView;
  private View tvUserProtocol2View;

  @UiThread
  public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
    // With no source given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", PhoneEditText.class);
    // findRequiredView throws if the id is absent, so a layout missing any bound id fails at bind
    // time, not later.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onViewClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    btnRegisterView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_user_protocol_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol_1, "field 'tv_user_protocol_1'", TextView.class);
    // This view only gets a click listener; no activity field holds it, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol_2, "method 'onViewClick'");
    tvUserProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOneActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.btn_register = null;
    target.tv_user_protocol_1 = null;

    // Listeners are detached so the views no longer hold the anonymous classes that capture the
    // activity.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUserProtocol2View.setOnClickListener(null);
    tvUserProtocol2View = null;
  }
}
