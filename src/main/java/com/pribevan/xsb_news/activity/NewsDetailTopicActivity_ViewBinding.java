/*
 * The super constructor binds the inherited detail views first, then vpt_tab is looked up in the
 * topic layout; unbind clears vpt_tab before handing off to the parent unbind.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

public class NewsDetailTopicActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsDetailTopicActivity target;

  public NewsDetailTopicActivity_ViewBinding(NewsDetailTopicActivity target, View source) {
    super(target, source);
    this.target = target;

    target.vpt_tab = Utils.findRequiredViewAsType(source, R.id.vpt_tab, "field 'vpt_tab'", ViewPagerTabLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpt_tab = null;
    // The parent keeps its own target reference, so it still clears the inherited fields after
    // this class has nulled its own.
    super.unbind();
  }
}
