/*
 * Binds MineListActivity's list view mXrvData and loading view mLoadingView from xrv_data and
 * loading_view. The lookup throws if either view is missing or of another type. Both fields are
 * set to null on unbind.
 */
package com.pribevan.xsb_mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public class MineListActivity_ViewBinding implements Unbinder {
  private MineListActivity target;

  @UiThread
  public MineListActivity_ViewBinding(MineListActivity target) {
    // Without a given root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineListActivity_ViewBinding(MineListActivity target, View source) {
    this.target = target;

    target.mXrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'mXrvData'", XRecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineListActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvData = null;
    target.mLoadingView = null;
  }
}
