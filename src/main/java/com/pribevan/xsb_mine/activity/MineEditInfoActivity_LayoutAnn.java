/*
 * Sets the edit-info layout inside the activity's swipe-back wrapper, binds the title bar from the
 * given id, and labels its right button with xsb_mine_save.
 */
package com.pribevan.xsb_mine.activity;

import com.pribevan.xsb_mine.R;

/**
 * 注解 layoutId：装载布局（右滑返回）与标题栏
 */
public class MineEditInfoActivity_LayoutAnn {

    public MineEditInfoActivity_LayoutAnn(MineEditInfoActivity activity, int titleViewId) {
        activity.setContentView(activity.createSwipeBackView(R.layout.xsb_mine_activity_edit_info));
        activity.setTitleView(activity.findViewById(titleViewId));
        activity.titleView.setRightOneText(activity.getString(R.string.xsb_mine_save));
    }
}
