/*
 * Binds the video screen's three containers, the VideoView and the three overlay views after the
 * parent binding has set the shared detail views, and clears them all in unbind.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.pribevan.xsb_news.R;

public class NewsDetailVideoActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsDetailVideoActivity target;

  public NewsDetailVideoActivity_ViewBinding(NewsDetailVideoActivity target, View source) {
    super(target, source);
    this.target = target;

    target.fl_full = Utils.findRequiredViewAsType(source, R.id.fl_full, "field 'fl_full'", FrameLayout.class);
    target.fl_small = Utils.findRequiredViewAsType(source, R.id.fl_small, "field 'fl_small'", FrameLayout.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", VideoView.class);
    // These three are looked up as plain View because the activity declares them as View; any
    // widget with these ids satisfies the lookup.
    target.iv_play = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.tv_net_warn = Utils.findRequiredView(source, R.id.tv_net_warn, "field 'tv_net_warn'");
    target.ll_complete = Utils.findRequiredView(source, R.id.ll_complete, "field 'll_complete'");
  }

  @Override
  public void unbind() {
    NewsDetailVideoActivity target = this.target;
    // A repeated unbind throws here before touching any field or the parent binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_full = null;
    target.fl_small = null;
    target.fl_video = null;
    target.vv_video = null;
    target.iv_play = null;
    target.tv_net_warn = null;
    target.ll_complete = null;
    // The parent unbind runs last, after this class's fields are cleared, and checks its own
    // target separately.
    super.unbind();
  }
}
