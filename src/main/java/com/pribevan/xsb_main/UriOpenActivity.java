/*
 * Receives deep links in the app's own scheme, routes them and always finishes itself. Both the
 * launching intent and later intents go through getData. A bare scheme URI opens the main screen,
 * or brings the running app to the front. Any other URI has its scheme swapped for the default
 * scheme and is opened, after the main screen when the app is not running.
 */
package com.pribevan.xsb_main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class UriOpenActivity extends BaseActivity<MainActivityPresenter> {
    /**
     * The exact URI that means the home screen rather than a specific page.
     */
    public static final String UriOpenScheme_empty = "zjonlinejingning://";

    @Override
    public void initView(MainActivityPresenter presenter) {
        getData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
    }

    private void getData(Intent intent) {
        //处理协议
        try {
            String dataString = intent.getDataString();
            XSBCoreApplication app = XSBCoreApplication.getInstance();
            boolean isAppRunning = false;
            // The isAppRunning tag counts only when it holds a Boolean; otherwise the app is
            // treated as not running.
            if (app != null && app.getTag(R.id.isAppRunning, false) instanceof Boolean) {
                isAppRunning = (boolean) app.getTag(R.id.isAppRunning, false);
            }
            if (!TextUtils.isEmpty(dataString) && dataString.startsWith(BuildConfig.URI_SCHEME)) {
                if (dataString.equals(UriOpenScheme_empty)) {//跳到首页
                    if (!isAppRunning) {//app没有运行则跳首页，运行则会show到前台
                        JumpUtils.activityJump(this, R.string.main_activity_path);
                    } else {
                        Activity activity = AppManager.getAppManager().currentActivity();
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        //将app中的activity显示到前台
                        if (activity != null && am != null) {
                            // Brings the task of the current activity to the front, with the home
                            // screen placed behind it.
                            am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                        }
                    }
                } else {
                    final String targetUrl = dataString.replaceFirst(BuildConfig.URI_SCHEME, getString(R.string.default_scheme));
                    if (isAppRunning) {
                        JumpUtils.activityJump(this, targetUrl);
                    } else {
                        //app没有运行，先跳转到首页，再延时跳转到对应的页面
                        JumpUtils.activityJump(this, R.string.main_activity_path);
                        // The 50 ms delay lets the main screen start first, so the target page
                        // opens on top of it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JumpUtils.activityJump(UriOpenActivity.this, targetUrl);
                            }
                        }, 50);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in every case, including an exception or a URI in another scheme.
        finish();
    }
}
