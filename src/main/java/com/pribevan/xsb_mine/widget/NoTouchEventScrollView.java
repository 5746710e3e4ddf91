/*
 * A ScrollView that refuses touches landing above a given child, so they reach the views
 * underneath.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 盖在头部上的卡片容器：卡片上方的触摸不接收，交给下层的头部控件
 */
public class NoTouchEventScrollView extends ScrollView {
    /**
     * Until set, every touch is handled normally.
     */
    private View childView;

    public NoTouchEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares in content coordinates: touch y 100 with scrollY 200 is 300, so a child top of
        // 400 means the touch is refused.
        if (childView != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() + getScrollY() < childView.getY()) {
            // Refusing the DOWN means the rest of that gesture is not sent to this view either.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
