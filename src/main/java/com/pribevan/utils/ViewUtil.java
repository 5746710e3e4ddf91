/*
 * View helpers, plus thin pass-throughs to the statistics library for building and reporting
 * events.
 */
package com.pribevan.utils;

import android.app.Activity;
import android.view.View;

import com.pribevan.xsb_statistics.EventFactory;
import com.pribevan.xsb_statistics.StatisticsReporter;

import java.util.List;

public class ViewUtil {

    /**
     * Returns the view for chaining.
     */
    public static <T extends View> T setVisibility(T view, int visibility) {
        view.setVisibility(visibility);
        return view;
    }

    public static int getSize(List list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 底栏滑入（up）或滑出屏幕底部；开始了动画返回 true，动画结束时通知实现 OnSlideEndListener 的页面
     */
    public static boolean slideBottomBar(View bar, final Activity activity, boolean up) {
        // Target offset: 0 slides the bar fully in, and its height moves it just below its resting
        // place. A 120-pixel bar sliding down ends at 120.
        float target = up ? 0 : bar.getHeight();
        // If the bar is already at the target, nothing animates and false is returned, so no end
        // callback runs.
        if (bar.getTranslationY() == target) return false;
        bar.animate().translationY(target).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The end callback fires only if the activity implements OnSlideEndListener.
                if (activity instanceof OnSlideEndListener) ((OnSlideEndListener) activity).onSlideEnd();
            }
        }).start();
        return true;
    }

    public interface OnSlideEndListener {
        void onSlideEnd();
    }

    public static EventFactory createEventBuilder(String eventName, String eventCode, String moduleName, String pageName) {
        return EventFactory.create(eventName, eventCode, moduleName, pageName);
    }

    public static void sendEvent(EventFactory event) {
        StatisticsReporter.report(event);
    }
}
