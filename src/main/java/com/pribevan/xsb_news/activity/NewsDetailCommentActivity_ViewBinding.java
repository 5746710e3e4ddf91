/*
 * Looks up the required xrv_comment view in the given source view, casts it to XRecyclerView and
 * stores it on the activity; unbind later nulls that field so the activity stops holding the view.
 */
package com.pribevan.xsb_news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

public class NewsDetailCommentActivity_ViewBinding implements Unbinder {
  private NewsDetailCommentActivity target;

  @UiThread
  public NewsDetailCommentActivity_ViewBinding(NewsDetailCommentActivity target, View source) {
    this.target = target;

    target.xrv_comment = Utils.findRequiredViewAsType(source, R.id.xrv_comment, "field 'xrv_comment'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailCommentActivity target = this.target;
    // target is cleared before the field, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_comment = null;
  }
}
