/*
 * Builds the login screen's layout, using the activity's swipe-back wrapper when one is returned,
 * and sets up an optional title bar with a dark close icon on the left. The first two constructors
 * make the result the activity's content view. The three-argument one only creates the wrapper and
 * keeps it for getView. initTitleView accepts the bar only when its class name ends in TitleView,
 * registers it with the activity, then calls its setters by name through reflection.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.view.ViewGroup;

public class LoginActivity_LayoutAnn {
    public View view;
    public LoginActivity_LayoutAnn(LoginActivity activity){
        this(activity,0);
    }

    public LoginActivity_LayoutAnn(LoginActivity activity,int titleBarId) {
        int layoutId=com.pribevan.xsb.loginregister.R.layout.loginregister_activity_login;
        // Zero is treated as no layout, and the id is taken from activity.layoutId() instead.
        if(layoutId==0)
            layoutId=activity.layoutId();
        // the swipe-back wrapper becomes the content view when the activity provides one
        View contentView=activity.createSwipeBackView(layoutId);
        if(contentView!=null)
            activity.setContentView(contentView);
        else
            activity.setContentView(layoutId);
        // With titleBarId 0 the title bar step is skipped. Otherwise the title is set to null and
        // the close icon goes on the left.
        initTitleView(activity,titleBarId==0?null:activity.findViewById(titleBarId),null,0, com.pribevan.xsb.loginregister.R.mipmap.app_navigation_icon_close_dark,null,null);
    }
    public LoginActivity_LayoutAnn(LoginActivity activity,int titleBarId, ViewGroup superView) {

        view=activity.createSwipeBackView(com.pribevan.xsb.loginregister.R.layout.loginregister_activity_login);
        initTitleView(activity,titleBarId==0?null:view.findViewById(titleBarId),null,0, com.pribevan.xsb.loginregister.R.mipmap.app_navigation_icon_close_dark,null,null);
    }

    private void initTitleView(LoginActivity activity,View titleView,String title,int titleRes,int leftOne,int[] rightImge,int[] rightTexts){
        if(titleView==null|| !titleView.getClass().getName().endsWith("TitleView"))
            return;
        activity.setTitleView(titleView);
        try {
            if (titleRes != 0)
                titleView.getClass().getDeclaredMethod("setTitle", int.class).invoke(titleView, titleRes);
            else
                titleView.getClass().getDeclaredMethod("setTitle", String.class).invoke(titleView, title);
            // Zero leaves the left icon alone, a positive id sets it, and any negative value
            // passes 0 to the setter.
            if (leftOne != 0) {
                if (leftOne > 0)
                    titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, leftOne);
                else if(leftOne<0)
                    titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, 0);
            }
            if (rightImge!=null){
                // Only arrays of length 1 or 2 take effect; any other length, including empty, is
                // ignored. The text array below follows the same rule, with 0 entries sent as null
                // text instead of being looked up.
                if(rightImge.length==1)
                    titleView.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(titleView, rightImge[0]);
                else if(rightImge.length==2){
                    titleView.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(titleView, rightImge[0]);
                    titleView.getClass().getDeclaredMethod("setRightTwoImge", int.class).invoke(titleView, rightImge[1]);
                }
            }
            if (rightTexts!=null){
                if(rightTexts.length==1)
                    titleView.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(titleView,  rightTexts[0]==0?null:activity.getString(rightTexts[0]));
                else if(rightTexts.length==2){
                    titleView.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(titleView,  rightTexts[0]==0?null:activity.getString(rightTexts[0]));
                    titleView.getClass().getDeclaredMethod("setRightTwoText", String.class).invoke(titleView,  rightTexts[1]==0?null:activity.getString(rightTexts[1]));
                }
            }
        } catch (Exception e){
            // getDeclaredMethod finds only methods declared on the bar's own class. A missing
            // setter or a failing call lands here and skips every setter after it.
            e.printStackTrace();
        }
    }

    public View getView() {
        return view;
    }
}
