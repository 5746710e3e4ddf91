/*
 * Sets up the second forgot-password screen by inflating its layout, using the activity's
 * swipe-back wrapper when one is returned, and then configures an optional title bar. The one- and
 * two-argument constructors install the result as the activity's content view. The three-argument
 * constructor only builds the wrapper and keeps it in view for getView. All three pass the title
 * bar they find to initTitleView, which registers it with the activity and drives its setters by
 * reflection, with a dark back arrow as the left icon.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.view.ViewGroup;

public class ForgetPwdTwoActivity_LayoutAnn {
    public View view;
    public ForgetPwdTwoActivity_LayoutAnn(ForgetPwdTwoActivity activity){
        this(activity,0);
    }

    public ForgetPwdTwoActivity_LayoutAnn(ForgetPwdTwoActivity activity,int titleBarId) {
        int layoutId=com.pribevan.xsb.loginregister.R.layout.loginregister_activity_forget_pwd_two;
        // A zero layout id falls back to whatever id the activity reports from layoutId().
        if(layoutId==0)
            layoutId=activity.layoutId();
        // the swipe-back wrapper becomes the content view when the activity provides one
        View contentView=activity.createSwipeBackView(layoutId);
        // A null from createSwipeBackView means there is no wrapper, so the plain layout id is set
        // instead.
        if(contentView!=null)
            activity.setContentView(contentView);
        else
            activity.setContentView(layoutId);
        // A titleBarId of 0 passes null, which makes initTitleView return at once. Otherwise
        // titleRes is 0, so the title is set from the null string, and both right-side arrays are
        // skipped.
        initTitleView(activity,titleBarId==0?null:activity.findViewById(titleBarId),null,0, com.pribevan.xsb.loginregister.R.mipmap.app_navigation_icon_back_dark,null,null);
    }
    public ForgetPwdTwoActivity_LayoutAnn(ForgetPwdTwoActivity activity,int titleBarId, ViewGroup superView) {

        // Only this constructor assigns view, so after either of the other two getView returns
        // null.
        view=activity.createSwipeBackView(com.pribevan.xsb.loginregister.R.layout.loginregister_activity_forget_pwd_two);
        initTitleView(activity,titleBarId==0?null:view.findViewById(titleBarId),null,0, com.pribevan.xsb.loginregister.R.mipmap.app_navigation_icon_back_dark,null,null);
    }

    private void initTitleView(ForgetPwdTwoActivity activity,View titleView,String title,int titleRes,int leftOne,int[] rightImge,int[] rightTexts){
        // A view whose class name does not end in TitleView is left untouched and is never
        // registered with the activity.
        if(titleView==null|| !titleView.getClass().getName().endsWith("TitleView"))
            return;
        activity.setTitleView(titleView);
        try {
            if (titleRes != 0)
                titleView.getClass().getDeclaredMethod("setTitle", int.class).invoke(titleView, titleRes);
            else
                titleView.getClass().getDeclaredMethod("setTitle", String.class).invoke(titleView, title);
            if (leftOne != 0) {
                if (leftOne > 0)
                    titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, leftOne);
                else if(leftOne<0)
                    titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, 0);
            }
            if (rightImge!=null){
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
            e.printStackTrace();
        }
    }

    public View getView() {
        return view;
    }
}
