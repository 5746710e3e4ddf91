/*
 * Sets the shared list layout inside the swipe-back wrapper, binds the title bar by id and titles
 * it with xsb_mine_favourite.
 */
package com.pribevan.xsb_mine.activity;

import com.pribevan.xsb_mine.R;

/**
 * 注解 layoutId：装载布局（右滑返回）与标题栏
 */
public class MineFavouriteActivity_LayoutAnn {

    public MineFavouriteActivity_LayoutAnn(MineFavouriteActivity activity, int titleViewId) {
        activity.setContentView(activity.createSwipeBackView(R.layout.xsb_mine_activity_list));
        activity.setTitleView(activity.findViewById(titleViewId));
        activity.titleView.setTitle(R.string.xsb_mine_favourite);
    }
}
