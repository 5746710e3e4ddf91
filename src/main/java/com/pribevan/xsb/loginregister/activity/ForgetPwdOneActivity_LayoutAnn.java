/*
 * Sets the forget-password first-step layout as the activity's content and optionally wires a
 * title bar. The two-argument constructor uses the view from createSwipeBackView if there is one,
 * and otherwise passes the layout id to setContentView. The three-argument constructor stores the
 * created view for getView and leaves the activity's content untouched. Title configuration
 * happens through reflective setter calls in initTitleView.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb.loginregister.R;

/**
 * ================================================
 * 描    述：注解 layoutId
 * ================================================
 */
public class ForgetPwdOneActivity_LayoutAnn {

    public View view;

    public ForgetPwdOneActivity_LayoutAnn(ForgetPwdOneActivity targetActivity) {
        // Title id 0 skips the title lookup, so this form only installs the layout.
        this(targetActivity, 0);

    }
    public ForgetPwdOneActivity_LayoutAnn(ForgetPwdOneActivity targetActivity, int titleViewId)  {
        int layoutId = R.layout.loginregister_activity_forget_pwd_one;

        // The activity's layoutId method is consulted only when the resource constant equals 0.
        if(layoutId == 0){
            layoutId = targetActivity.layoutId();
        }

        View view = targetActivity.createSwipeBackView(layoutId);
        if (view != null) {
            targetActivity.setContentView(view);
        } else {
            targetActivity.setContentView(layoutId);
        }

        // With title null, text id 0 and a positive icon id, this results in setTitle(String) with
        // null and setLeftOneImge with the back icon; the right image and text arrays are null and
        // skipped.
        initTitleView(targetActivity, titleViewId == 0 ? null : targetActivity.findViewById(titleViewId),null,0, R.mipmap.app_navigation_icon_back_dark,null,null);
    }

    public ForgetPwdOneActivity_LayoutAnn(ForgetPwdOneActivity targetActivity, int titleViewId, ViewGroup parent) {
        view = targetActivity.createSwipeBackView(R.layout.loginregister_activity_forget_pwd_one);
        initTitleView(targetActivity, titleViewId == 0 ? null : view.findViewById(titleViewId),null,0, R.mipmap.app_navigation_icon_back_dark,null,null);
    }


    private void initTitleView(ForgetPwdOneActivity act, View target, String title, int titleTextId, int leftImgeId, int[] rightImge, int[] righttext){
        // A null target, or one whose class name does not end in TitleView, is skipped silently
        // and setTitleView is not called.
        if(null != target && target.getClass().getName().endsWith("TitleView")){
            act.setTitleView(target);
            try {
                if(titleTextId != 0){
                target.getClass().getDeclaredMethod("setTitle",int.class).invoke(target,titleTextId);
                }else{
                    target.getClass().getDeclaredMethod("setTitle",String.class).invoke(target,title);
                }
                // Zero leaves the left image alone, positive sets it, and negative passes 0 to
                // clear it.
                if(leftImgeId != 0){
                    if(leftImgeId > 0)
                        target.getClass().getDeclaredMethod("setLeftOneImge",int.class).invoke(target,leftImgeId);
                    else if(leftImgeId < 0){
                        target.getClass().getDeclaredMethod("setLeftOneImge",int.class).invoke(target,0);
                    }
                }
                if(rightImge != null){
                    // Arrays with a length other than 1 or 2 are ignored without error.
                    if(rightImge.length == 1){
                        target.getClass().getDeclaredMethod("setRightOneImge",int.class).invoke(target,rightImge[0]);
                    }else if(rightImge.length == 2){
                        target.getClass().getDeclaredMethod("setRightOneImge",int.class).invoke(target,rightImge[0]);
                        target.getClass().getDeclaredMethod("setRightTwoImge",int.class).invoke(target,rightImge[1]);
                    }
                }
                if(righttext != null){
                    if(righttext.length == 1){
                        // Each entry is a string resource id looked up via the activity; 0 maps to
                        // null.
                        target.getClass().getDeclaredMethod("setRightOneText",String.class).invoke(target,righttext[0] == 0 ? null : act.getString(righttext[0]));
                    }else if(righttext.length == 2){
                        target.getClass().getDeclaredMethod("setRightOneText",String.class).invoke(target,righttext[0] == 0 ? null : act.getString(righttext[0]));
                        target.getClass().getDeclaredMethod("setRightTwoText",String.class).invoke(target,righttext[1] == 0 ? null : act.getString(righttext[1]));
                    }
                }
            } catch (Exception e) {
                // Reflection errors are only printed, so a title bar lacking one setter is left
                // partly configured.
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the three-argument constructor assigns this field; the others leave it null.
     */
    public View getView(){
        return view;
    }
}
