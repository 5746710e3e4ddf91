/*
 * Layout helpers that write heights straight into the views' existing layout params.
 */
package com.pribevan.utils;

import android.content.Context;
import android.view.View;

import com.pribevan.view.MyViewPager;

/**
 * 轮播图尺寸：高为屏幕宽的一半
 */
public class BannerUtils {

    public static float getHeight(Context context) {
        // Example: a screen 1080 pixels wide gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2f;
    }

    /**
     * other 不为空时与轮播图同高
     */
    public static void setSize(View root, View other, MyViewPager pager) {
        // Truncated to whole pixels: a width of 1081 gives 540.5, which is set as 540. root only
        // supplies the Context.
        int height = (int) getHeight(root.getContext());
        pager.getLayoutParams().height = height;
        if (other != null) {
            other.getLayoutParams().height = height;
        }
    }
}
