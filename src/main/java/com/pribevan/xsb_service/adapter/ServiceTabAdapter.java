/*
 * Tab adapter for the service categories. setTabs replaces the list and notifies the tab layout,
 * and getCount and initItemView read that list. Each tab is a TextView labelled with
 * category_name.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;

import java.util.ArrayList;
import java.util.List;

/* 服务分类 tab */
public class ServiceTabAdapter extends ViewPagerTabLayout.TabAdapter {
    /**
     * Starts empty, so getCount is 0 before setTabs is called.
     */
    private List<ServiceCategoryBean> tabs = new ArrayList<>();

    public void setTabs(List<ServiceCategoryBean> tabs) {
        // The caller's list object itself is kept, so later changes to it show after the next
        // notify.
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public List<ServiceCategoryBean> getTabs() {
        return tabs;
    }

    @Override
    public View initItemView(ViewGroup parent, int position) {
        TextView tab = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.service_item_tab, parent, false);
        tab.setText(tabs.get(position).category_name);
        return tab;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
