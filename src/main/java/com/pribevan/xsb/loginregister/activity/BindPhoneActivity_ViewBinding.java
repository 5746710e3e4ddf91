/*
 * Connects the activity's annotated fields and click handler to views in its layout, and undoes
 * that in unbind. The constructor looks up each required view by id and casts it to the field's
 * type. It routes clicks on the bind button through a debouncing listener to the activity's
 * onClick. unbind nulls the fields and detaches the listener.
 */
package com.pribevan.xsb.loginregister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View btnBindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", PhoneEditText.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EasyEditText.class);
    target.mCodeCountDownButton = Utils.findRequiredViewAsType(source, R.id.codeCountDownBtn, "field 'mCodeCountDownButton'", CountDownButton.class);

    // The bind button has no field on the activity; this class keeps its own reference only so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    btnBindView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_validate_code = null;
    target.mCodeCountDownButton = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
