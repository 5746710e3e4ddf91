/*
 * Builds a swipe-back container. getMySlidingPaneLayout creates the pane, zeroes its overhang by
 * reflection and attaches a slide listener. addView then stacks a dimming backdrop at child 0
 * under an inflated content layout at child 1. The pane handles a touch only when the gesture's
 * down event lands within touchLeftOffset of the left edge and setIntercept has not turned
 * handling off. As the content slides, the listener fades the backdrop and forwards events to the
 * OnSwipeBackListener.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.mvp.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class MySlidingPaneLayout extends SlidingPaneLayout {
    /**
     * 触发手势操作触摸点距离左侧距离
     */
    public float touchLeftOffset;
    /**
     * Receives forwarded callbacks and may stay null, in which case only the backdrop fade
     * happens.
     */
    OnSwipeBackListener listener;
    /**
     * 是否允许拦截子控件的触摸事件
     */
    private boolean isInterceptChild = true;
    /**
     * 是否允许该页面使用手势关闭该页面
     */
    boolean isIntercept;

    public MySlidingPaneLayout(Context context) {
        super(context);
        // The default edge width comes from resources already in pixels; setTouchLeftOffset
        // replaces it with a dp value converted to pixels.
        touchLeftOffset = context.getResources().getDimension(R.dimen.MySlidingPaneLayout_touchLeftOffset);
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchLeftOffset = context.getResources().getDimension(R.dimen.MySlidingPaneLayout_touchLeftOffset);
    }

    public static MySlidingPaneLayout getMySlidingPaneLayout(Context context) {
        MySlidingPaneLayout slidingPaneLayout = new MySlidingPaneLayout(context);
        try {
            // 通过反射将 mOverhangSize 置 0，使下层视图完全被覆盖
            Field overhangSize = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overhangSize.setAccessible(true);
            overhangSize.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            // On failure the pane is still returned and keeps its default overhang.
            e.printStackTrace();
        }
        // The weak reference keeps the listener from holding the layout reachable; once the layout
        // is collected, callbacks do nothing.
        slidingPaneLayout.setPanelSlideListener(new MySimplePanelSlideListener(new WeakReference<>(slidingPaneLayout)));
        return slidingPaneLayout;
    }

    public static int getWidth(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;  // 屏幕宽度（像素）
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes the cast round to nearest: 11 dp at density 1.5 gives 16.5 + 0.5 = 17,
        // while 10 dp gives 15.5, truncated to 15.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setTouchLeftOffset(float touchLeftOffset) {
        this.touchLeftOffset = dip2px(getContext(), touchLeftOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both flags must hold, so a gesture starting right of the edge, or any gesture after
        // setIntercept(false), never reaches the pane's drag logic.
        return isIntercept && isInterceptChild && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return isIntercept && isInterceptChild && super.onTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        this.isInterceptChild = intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            // With an offset of 30 px, a down at x = 12 enables the swipe, while one at x = 45
            // disables it until the next down.
            isIntercept = x < touchLeftOffset;
        }
        return super.dispatchTouchEvent(ev);
    }

    public MySlidingPaneLayout setListener(OnSwipeBackListener listener) {
        this.listener = listener;
        return this;
    }

    public MySlidingPaneLayout addView(int resId, boolean background) {
        Context context = getContext();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View backGround = new View(context);
        backGround.setLayoutParams(params);
        // Transparent when background is true, otherwise translucent black (alpha 0xcc) that
        // darkens whatever lies beneath.
        backGround.setBackgroundColor(background ? Color.TRANSPARENT : 0xcc000000);
        addView(backGround, 0);
        View layoutView = LayoutInflater.from(context).inflate(resId, null, false);
        layoutView.setLayoutParams(params);
        // onPanelSlide fades child 0, so the backdrop must be added first and sit below the
        // content.
        addView(layoutView, 1);
        if (layoutView.getBackground() == null) {
            // A content layout without its own background gets an opaque default, so the backdrop
            // does not show through it.
            layoutView.setBackgroundColor(context.getResources().getColor(R.color.color_normal_bg));
        }
        // A zero fade color means no tint is drawn over the content while it slides.
        setSliderFadeColor(0);
        return this;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public interface OnSwipeBackListener {
        /**
         * 关闭动画开始
         *
         * @param panel
         * @param slideOffset
         */
        void onPanelSlide(View panel, float slideOffset);

        /**
         * 关闭动画结束
         *
         * @param panel
         */
        void onPanelOpened(View panel);
    }

    public static class MySimplePanelSlideListener extends SimplePanelSlideListener {
        private final WeakReference<MySlidingPaneLayout> wrf;

        private MySimplePanelSlideListener(WeakReference<MySlidingPaneLayout> wrf) {
            this.wrf = wrf;
        }

        @Override
        public void onPanelOpened(View panel) {
            MySlidingPaneLayout slidingPaneLayout = wrf.get();
            if (null != slidingPaneLayout && null != slidingPaneLayout.listener) {
                slidingPaneLayout.listener.onPanelOpened(panel);
            }
        }

        @Override
        public void onPanelSlide(View panel, float slideOffset) {
            MySlidingPaneLayout slidingPaneLayout = wrf.get();
            if (null != slidingPaneLayout) {
                // Backdrop alpha falls as the pane opens: slideOffset 0.25 leaves alpha 0.75, and
                // a fully opened pane (offset 1) leaves it invisible.
                slidingPaneLayout.getChildAt(0).setAlpha(1 - slideOffset);
                if (null != slidingPaneLayout.listener) {
                    slidingPaneLayout.listener.onPanelSlide(panel, slideOffset);
                }
            }
        }
    }
}
