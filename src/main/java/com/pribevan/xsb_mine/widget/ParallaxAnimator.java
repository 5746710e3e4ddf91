/*
 * Drives the drag-and-spring motion of a card. Its touch listener moves the target between startY
 * and maxY, and on release run animates it back. Every position change goes through moveTo, which
 * reports the step to the listener. The animator field lets a new touch stop a running spring.
 */
package com.pribevan.xsb_mine.widget;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * 卡片的弹性动画：拖动卡片在 startY 与 previewY（不超过父控件高度）之间移动，松手弹回 startY；
 * 每次移动把位移交给 ParallaxListener
 */
public class ParallaxAnimator {
    private final View target;
    private final float startY;
    /**
     * Lowest allowed top: startY 100, previewY 600 and parentHeight 500 give 500; previewY 50
     * gives 100, leaving no drag range.
     */
    private final float maxY;
    private final ParallaxListener listener;
    private ValueAnimator animator;
    /**
     * NaN means no touch position yet, and MOVE skips moving while it is NaN.
     */
    private float lastY = Float.NaN;

    public interface ParallaxListener {
        void onProgress(float progress);
    }

    public ParallaxAnimator(View target, int parentHeight, float startY, float previewY, ParallaxListener listener) {
        this.target = target;
        this.startY = startY;
        this.maxY = Math.max(startY, Math.min(previewY, parentHeight));
        this.listener = listener;
        // Installing the listener here replaces any OnTouchListener the target already had.
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (animator != null) {
                            // Grabbing the card mid-spring stops the animation where it is.
                            animator.cancel();
                        }
                        lastY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 从子控件接过触摸时没有 DOWN，第一次 MOVE 只记位置
                        if (!Float.isNaN(lastY)) {
                            // Adds the finger's raw-y delta to the current top and clamps it: top
                            // 150, delta +40 and maxY 180 give 180.
                            moveTo(Math.max(startY, Math.min(maxY, target.getY() + e.getRawY() - lastY)));
                        }
                        lastY = e.getRawY();
                        break;
                    // Any other action, including UP, CANCEL or a second pointer, ends the drag
                    // and springs back from the current top.
                    default:
                        lastY = Float.NaN;
                        run(target.getY());
                }
                // Consumes every event so the gesture keeps coming to this listener.
                return true;
            }
        });
    }

    /**
     * 从 fromY 弹回 startY
     */
    public void run(float fromY) {
        // Each call builds a new animator and stores it so the next DOWN can cancel it.
        animator = ValueAnimator.ofFloat(fromY, startY);
        // The overshoot carries the card briefly past startY before it settles.
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(float y) {
        // The offset is the step since the last update, not the distance from startY: moving from
        // 120 to 150 reports 30.
        float offset = y - target.getY();
        target.setY(y);
        listener.onProgress(offset);
    }
}
