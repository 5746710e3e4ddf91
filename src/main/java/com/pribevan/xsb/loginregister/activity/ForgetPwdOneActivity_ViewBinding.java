/*
 * Fills the activity's phone field and next-button field from the layout, and sends debounced
 * clicks on that button to the activity's onClick. unbind reverses all of this.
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

public class ForgetPwdOneActivity_ViewBinding implements Unbinder {
  private ForgetPwdOneActivity target;

  private View btnNextView;

  @UiThread
  public ForgetPwdOneActivity_ViewBinding(ForgetPwdOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdOneActivity_ViewBinding(final ForgetPwdOneActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", PhoneEditText.class);
    // One lookup serves both the field and the click handler, so the same view is cast to TextView
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdOneActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.btn_next = null;

    btnNextView.setOnClickListener(null);
    // Removing the listener releases its captured reference to the activity before the view
    // reference is dropped.
    btnNextView = null;
  }
}
