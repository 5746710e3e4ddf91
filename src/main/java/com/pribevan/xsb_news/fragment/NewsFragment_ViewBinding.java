/*
 * Binds the news fragment's views and click handlers to a layout root, then releases them again.
 * The constructor looks up four views by id and stores them in the fragment's fields. It also
 * attaches debounced click listeners that forward taps on the city, search and manage views to
 * changeCity, search and manageTabs. unbind may be called only once afterwards; it clears the
 * fields and listeners so the fragment no longer holds the views.
 */
package com.pribevan.xsb_news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_news.R;

public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mean the bindings are already
     * cleared.
     */
    private NewsFragment target;
    /**
     * Views that got listeners are kept here so unbind can detach them.
     */
    private View viewCity;
    private View viewSearch;
    private View viewManage;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // is another type.
        target.tv_news_logo = Utils.findRequiredViewAsType(source, R.id.tv_news_logo, "field 'tv_news_logo'", TextView.class);
        target.vpt_news_tab = Utils.findRequiredViewAsType(source, R.id.vpt_news_tab, "field 'vpt_news_tab'", ViewPagerTabLayout.class);
        target.tv_news_city = Utils.findRequiredViewAsType(source, R.id.tv_news_city, "field 'tv_news_city'", TextView.class);
        target.fl_news_list = Utils.findRequiredViewAsType(source, R.id.fl_news_list, "field 'fl_news_list'", FrameLayout.class);
        // The same view as tv_news_city, fetched again as a plain View to carry the click
        // listener.
        viewCity = source.findViewById(R.id.tv_news_city);
        viewCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCity();
            }
        });
        viewSearch = Utils.findRequiredView(source, R.id.tv_news_search, "method 'search'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        viewManage = Utils.findRequiredView(source, R.id.tv_news_manage, "method 'manageTabs'");
        viewManage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manageTabs();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a second unbind reaches the exception above.
        this.target = null;
        target.tv_news_logo = null;
        target.vpt_news_tab = null;
        target.tv_news_city = null;
        target.fl_news_list = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewManage.setOnClickListener(null);
        viewManage = null;
    }
}
