/*
 * Looks up et_reply as an EditText in the inflated reply layout and nulls it in unbind so the
 * activity releases it.
 */
package com.pribevan.xsb_news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

public class NewsReplyNewsDetailActivity_ViewBinding implements Unbinder {
  private NewsReplyNewsDetailActivity target;

  @UiThread
  public NewsReplyNewsDetailActivity_ViewBinding(NewsReplyNewsDetailActivity target, View source) {
    this.target = target;

    target.et_reply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'et_reply'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReplyNewsDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_reply = null;
  }
}
