/*
 * Binds MineInfoActivity's views and sends clicks on the avatar area and the nickname, phone and
 * invitation rows to its onClick. The constructor finds each required view under source and casts
 * it where the field needs a specific type. Each view with a click listener is kept in a field so
 * unbind can remove the listener. unbind clears the activity's view fields and can run only once
 * per binding.
 */
package com.pribevan.xsb_mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View view2131493056;

  private View view2131492980;

  private View view2131492981;

  private View view2131492979;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_nickname, "field 'mItemNickname' and method 'onClick'");
    target.mItemNickname = Utils.castView(view, R.id.item_nickname, "field 'mItemNickname'", ItemLayout.class);
    view2131492980 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks across these bound views before
    // onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'mItemPhone' and method 'onClick'");
    target.mItemPhone = Utils.castView(view, R.id.item_phone, "field 'mItemPhone'", ItemLayout.class);
    view2131492981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_invitation, "field 'mItemInvitation' and method 'onClick'");
    target.mItemInvitation = Utils.castView(view, R.id.item_invitation, "field 'mItemInvitation'", ItemLayout.class);
    view2131492979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider has no listener, so no field keeps a reference to it here.
    target.mDividerLine = Utils.findRequiredView(source, R.id.view_line, "field 'mDividerLine'");
    // rl_avatar is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    view2131493056 = view;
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
    MineInfoActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mItemNickname = null;
    target.mItemPhone = null;
    target.mItemInvitation = null;
    target.mDividerLine = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
    view2131492979.setOnClickListener(null);
    view2131492979 = null;
    view2131493056.setOnClickListener(null);
    view2131493056 = null;
  }
}
