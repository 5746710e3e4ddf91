/*
 * Binding that fills the activity's mEtContent from et_content under the given root, which
 * defaults to the window's decor view, and clears it again on unbind.
 */
package com.pribevan.xsb_mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.xsb_mine.R;

public class MineEditInfoActivity_ViewBinding implements Unbinder {
  private MineEditInfoActivity target;

  @UiThread
  public MineEditInfoActivity_ViewBinding(MineEditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineEditInfoActivity_ViewBinding(MineEditInfoActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", RoundEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEditInfoActivity target = this.target;
    // unbind may run once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
  }
}
