/*
 * Advances the pager one page every LOOP_DELAY milliseconds on the main thread, wrapping to the
 * first page. startLoop schedules next, which reposts itself after each step. Detaching cancels
 * the pending step, and reattaching restarts it while looping is set.
 */
package com.pribevan.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that can advance by itself every few seconds (banners).
 */
public class MyViewPager extends ViewPager {
    private static final long LOOP_DELAY = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean canLoop = true, looping;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // Returns without reposting, so after setCanLoop(false), or with an adapter of fewer
            // than two pages, the loop stays off until startLoop runs again.
            if (!canLoop || count < 2) return;
            // With 3 pages and page 2 shown, next goes to page 0.
            setCurrentItem(getCurrentItem() + 1 >= count ? 0 : getCurrentItem() + 1, true);
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void startLoop() {
        looping = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, LOOP_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
