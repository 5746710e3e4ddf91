/*
 * Header shell that takes every touch from its children and replays it, shifted into local
 * coordinates, to the target view, while a tap counts as a click on the shell itself. A mostly
 * horizontal drag asks the list not to intercept, so the target can swipe sideways.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 列表头部的外壳：所有触摸转给 view（如轮播图）滑动，轻点算作自己的点击；横向滑动时不让列表拦截
 */
public class EventProxyView extends FrameLayout {
    private final int touchSlop;
    private View view;
    private XRecyclerView recyclerView;
    private float downX, downY;

    public EventProxyView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * addContent 为 true 时把 content（包含 view 的布局）放进来显示
     */
    public void setxRecyclerView(XRecyclerView recyclerView, View content, boolean addContent) {
        this.recyclerView = recyclerView;
        if (addContent) {
            addView(content);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting sends the whole gesture to onTouchEvent instead of to the children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        // Movement is measured from the last ACTION_DOWN; anything within touchSlop on both axes
        // still counts as a tap.
        boolean moved = Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop;
        if (moved && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY) && recyclerView != null) {
            recyclerView.requestDisallowInterceptTouchEvent(true);
        }
        if (view != null) {
            float dx = 0, dy = 0;
            // Sums left and top offsets from the target up to this view, e.g. a target at left 10
            // inside a child at left 20 gives dx 30.
            for (View v = view; v != this && v != null; v = (View) v.getParent()) {
                dx += v.getLeft();
                dy += v.getTop();
            }
            // Shifts a copy, so the original event stays unchanged.
            MotionEvent copy = MotionEvent.obtain(e);
            copy.offsetLocation(-dx, -dy);
            view.dispatchTouchEvent(copy);
            copy.recycle();
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !moved) {
            performClick();
        }
        return true;
    }
}
