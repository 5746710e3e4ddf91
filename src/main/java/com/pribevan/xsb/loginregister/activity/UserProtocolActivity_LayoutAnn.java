/*
 * Sets the activity's content to a swipe-back view around the user protocol layout, then looks up
 * the title view, which exists only after the content is set.
 */
package com.pribevan.xsb.loginregister.activity;

import com.pribevan.xsb.loginregister.R;

/**
 * 用户协议页的布局与标题栏
 */
public class UserProtocolActivity_LayoutAnn {

    public UserProtocolActivity_LayoutAnn(UserProtocolActivity activity, int titleViewId) {
        activity.setContentView(activity.createSwipeBackView(R.layout.loginregister_activity_user_protocol));
        activity.setTitleView(activity.findViewById(titleViewId));
    }
}
