/*
 * Reports whether an account is logged in and can send the user to the login page.
 */
package com.pribevan.xsb_mine.utils;

import android.app.Activity;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;

/**
 * 是否已登录；未登录且 promptLogin 时打开登录页
 */
public class LoginChecker {

    public static boolean checkLogin(Activity activity, boolean promptLogin) {
        // A non-null account on the core application counts as logged in.
        if (XSBCoreApplication.getInstance().getAccount() != null) {
            return true;
        }
        // A null activity skips the jump but still returns false.
        if (promptLogin && activity != null) {
            JumpUtils.activityJump(activity, R.string.loginregister_login_path);
        }
        return false;
    }
}
