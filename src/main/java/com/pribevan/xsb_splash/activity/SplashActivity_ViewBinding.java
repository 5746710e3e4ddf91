/*
 * Wires SplashActivity's views and clicks by hand for ButterKnife. The constructor looks up five
 * views under the given root, stores them in the activity's fields, and routes clicks on the ad
 * image and the countdown button to onClick. unbind reverses this once, clearing the fields and
 * the listeners.
 */
package com.pribevan.xsb_splash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_splash.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewAdImage;

  private View viewCountdown;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With only the activity given, the window's decor view is the root the views are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.rl_launch = Utils.findRequiredViewAsType(source, R.id.rl_launch, "field 'rl_launch'", RelativeLayout.class);
    target.rtv_develop_holder = Utils.findRequiredViewAsType(source, R.id.rtv_develop_holder, "field 'rtv_develop_holder'", RoundTextView.class);
    target.rl_splash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rl_splash'", RelativeLayout.class);
    // Clickable views are also kept here so unbind can detach their listeners after the activity's
    // fields are cleared.
    view = Utils.findRequiredView(source, R.id.civ_ad_image, "field 'civ_ad_image' and method 'onClick'");
    target.civ_ad_image = Utils.castView(view, R.id.civ_ad_image, "field 'civ_ad_image'", CircleImageView.class);
    viewAdImage = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_countdown, "field 'rtv_countdown' and method 'onClick'");
    target.rtv_countdown = Utils.castView(view, R.id.rtv_countdown, "field 'rtv_countdown'", RoundTextView.class);
    viewCountdown = view;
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
    SplashActivity target = this.target;
    // A second unbind fails fast, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_launch = null;
    target.rtv_develop_holder = null;
    target.rl_splash = null;
    target.civ_ad_image = null;
    target.rtv_countdown = null;

    // Detaching the listeners drops their references to the activity.
    viewAdImage.setOnClickListener(null);
    viewAdImage = null;
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
  }
}
