/*
 * A LinearLayout that takes vertical drags away from its children and keeps every touch it
 * receives.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可上下拖动的卡片：竖向滑动超过触摸阈值时从子控件手里接过触摸（拖动由 setOnTouchListener 处理）
 */
public class CardDragView extends LinearLayout {
    private float downY;

    public CardDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used, so the reference point stays fixed while the card
            // itself moves.
            downY = ev.getRawY();
        }
        // Intercepts a MOVE once travel exceeds the slop, e.g. slop 8 px and 10 px travel; the
        // child then gets CANCEL and later events come here without a DOWN.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getRawY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture here, including touches no child took.
        return true;
    }
}
