/*
 * Wraps ValueAnimator so callers get float frame values and start and end events through one
 * AnimCallback, with the animator already running on return.
 */
package com.pribevan.xsb_splash.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pribevan.xsb_splash.callback.AnimCallback;

public class AnimUtils {

    /**
     * 从 from 到 to 的数值动画，每帧与开始、结束时回调
     */
    public static ValueAnimator createValueAnim(float from, float to, long duration, final AnimCallback<Float> callback) {
        // ofFloat interpolates between from and to over duration ms; for example, 1f to 0f over
        // 500 gives a half-second fade-out curve.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because an animator made with ofFloat yields Float values.
                callback.onAnimUpdate((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onAnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimEnd();
            }
        });
        // Started before returning, so the caller holds a running animator it may cancel; Android
        // also calls onAnimationEnd after a cancel, so onAnimEnd still fires then.
        animator.start();
        return animator;
    }
}
