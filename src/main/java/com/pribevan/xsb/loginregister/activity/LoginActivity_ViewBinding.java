/*
 * Connects the login layout's views to LoginActivity by filling the activity's view fields and
 * attaching a debouncing click listener to six views, all forwarding to onThirdClick. Each
 * clickable view is also kept in a private field so unbind can remove its listener. unbind works
 * once: it nulls the activity fields and detaches every listener, and a later call throws
 * IllegalStateException.
 */
package com.pribevan.xsb.loginregister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a null here marks the bindings as cleared.
   */
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewIvWechat;

  private View viewIvQq;

  private View viewIvWeibo;

  private View viewTvRegister;

  private View viewTvForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the login layout must already be installed when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EasyEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", PhoneEditText.class);
    // findRequiredView fails with this description text if btn_login is absent, and castView
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onThirdClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops rapid repeated clicks before doClick forwards the view to
    // onThirdClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat' and method 'onThirdClick'");
    target.iv_wechat = Utils.castView(view, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'iv_qq' and method 'onThirdClick'");
    target.iv_qq = Utils.castView(view, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'iv_weibo' and method 'onThirdClick'");
    target.iv_weibo = Utils.castView(view, R.id.iv_weibo, "field 'iv_weibo'", ImageView.class);
    viewIvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdClick(v);
      }
    });
    // The register and forgot-password links have no activity field. Only their click is bound, so
    // they are tracked solely in this class.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onThirdClick'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onThirdClick'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and the listeners after. The listeners are removed through the
    // views remembered at bind time, because the activity fields are already null.
    target.et_pwd = null;
    target.et_name = null;
    target.btn_login = null;
    target.iv_wechat = null;
    target.iv_qq = null;
    target.iv_weibo = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvWeibo.setOnClickListener(null);
    viewIvWeibo = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
  }
}
