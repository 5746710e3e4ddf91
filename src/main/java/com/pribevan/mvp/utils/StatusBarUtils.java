/*
 * Adapts the system status and navigation bars to the API level, and sizes placeholder views to
 * the status bar's height. setStatusBarTextColor picks one of three paths by SDK version: tint an
 * optional status-bar view, make it transparent with dark status-bar icons, or hide it. The
 * window's content is laid out behind the status bar as well. The TitleView overload only extracts
 * that view from a title bar. bottomUIMenuVisibility either hides the navigation bar in sticky
 * immersive mode or reruns the same status-bar setup, and setScreenFull toggles the window's
 * fullscreen flag.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pribevan.mvp.R;
import com.pribevan.mvp.widget.TitleView;

public class StatusBarUtils {
    /**
     * 适配不同版本的StatusBar
     */
    public static void setStatusBarTextColor(Activity activity, View statusBar) {
        //4.4以上需要根据情况进行适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //版本小于6.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // On 4.4 to 5.x the placeholder takes the app's status-bar colour, because
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is only available from 6.0.
                if (statusBar != null) {
                    statusBar.setBackgroundColor(activity.getResources().getColor(R.color.statusBarColor));
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    return;
                }
                // setSystemUiVisibility replaces all earlier decor flags with this single one,
                // which lays content out behind the status bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(option);
            } else {
                if (statusBar != null) {
                    statusBar.setBackgroundColor(Color.TRANSPARENT);
                }
                // When the resource statusBar_isAlways_light is true, the method stops here and
                // leaves the decor flags as they were, so neither dark icons nor the
                // behind-the-bar layout is applied.
                if (activity.getResources().getBoolean(R.bool.statusBar_isAlways_light)) {
                    return;
                }
                // Dark status-bar icons plus layout behind the bar, drawn over the now transparent
                // placeholder.
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(option);
            }
        } else {
            // Below 4.4 no decor flags are set and the placeholder is removed from layout
            // entirely.
            if (statusBar != null) {
                statusBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 适配不同版本导航栏
     */
    public static void setStatusBarTextColor(Activity activity, TitleView titleView) {
        // A null title bar passes null on, which the other overload tolerates by applying only the
        // window flags.
        View statusBar = null;
        if (titleView != null) {
            statusBar = titleView.getView_statusBar();
        }
        setStatusBarTextColor(activity,statusBar);
    }


    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int result = 0;
        // Looks up the framework's own dimension by name; an id of 0 means no such resource
        // exists.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            // Falls back to the library dimension xsb_view_status_bar_height.
            result = (int) res.getDimension(R.dimen.xsb_view_status_bar_height);
        }
        return result;
    }

    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        // The view must already have layout params, for example from being inflated into a parent,
        // or the assignment below fails.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = getStatusBarHeight(view.getContext());
        // A zero height from the framework dimension also falls back to the library dimension.
        if (height <= 0) {
            params.height = (int) view.getContext().getResources().getDimension(R.dimen.xsb_view_status_bar_height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 设置NavigationBar的可见性，visibility为true时隐藏
     */
    public static void bottomUIMenuVisibility(Activity activity, boolean visibility) {
        // Zero clears every decor flag, which the pre-4.4 path uses when visibility is false to
        // bring the navigation bar back.
        int options = 0;
        final View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            // false restores the normal bars by rerunning the status-bar setup without a
            // placeholder, whose flags replace the hide flags, except on 6.0+ with
            // statusBar_isAlways_light true, where that setup returns before touching them.
            if (!visibility) {
                StatusBarUtils.setStatusBarTextColor(activity, (View) null);
                return;
            }
            // In sticky immersive mode both bars stay hidden; a swipe from the edge shows them
            // only briefly.
            options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // Before 4.4 only the navigation-bar hide flag is used, with no immersive mode.
            if (visibility) {
                options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        decorView.setSystemUiVisibility(options);
    }

    public static void setScreenFull(Activity activity, boolean isFull) {
        if (isFull) {
            // FLAG_FULLSCREEN hides the status bar at window level, independent of the decor-view
            // flags set elsewhere in this class.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
