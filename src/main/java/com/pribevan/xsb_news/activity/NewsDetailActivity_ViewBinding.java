/*
 * Butter Knife binding for NewsDetailActivity: the constructor finds the list, bottom bar, comment
 * and like views in source and stores them in the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.pribevan.xsb_news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, naming the field in the
    // message.
    target.xrv_detail = Utils.findRequiredViewAsType(source, R.id.xrv_detail, "field 'xrv_detail'", XRecyclerView.class);
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.itl_comment = Utils.findRequiredViewAsType(source, R.id.itl_comment, "field 'itl_comment'", ImgTextLayout.class);
    target.itl_like = Utils.findRequiredViewAsType(source, R.id.itl_like, "field 'itl_like'", ImgTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_detail = null;
    target.ll_bottom = null;
    target.itl_comment = null;
    target.itl_like = null;
  }
}
