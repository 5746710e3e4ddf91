/*
 * Shows a horizontal row of tab views made by a TabAdapter and tracks which one is selected. build
 * discards and recreates every tab. The adapter keeps a reference to the layout, so its
 * notifyDataSetChanged can trigger that rebuild. Tab clicks and onPagerChange both go through
 * select, which updates the selected flags, scrolls the chosen tab toward the center and fires the
 * listeners.
 */
package com.pribevan.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrollable row of tabs built by a TabAdapter; the selected tab view is setSelected(true).
 */
public class ViewPagerTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private TabAdapter adapter;
    private OnTabChangeListener changeListener;
    private OnTabClickListener clickListener;
    private int currentPosition;

    public interface OnTabChangeListener {
        void onTabChange(int lastPosition, int position);
    }

    public interface OnTabClickListener {
        void onTabClick(int lastPosition, int position);
    }

    public abstract static class TabAdapter {
        /**
         * Set by setTabAdapter and null until then, so notifyDataSetChanged does nothing before
         * the adapter is attached.
         */
        private ViewPagerTabLayout layout;

        public abstract View initItemView(ViewGroup parent, int position);

        public abstract int getCount();

        public void notifyDataSetChanged() {
            if (layout != null) layout.build();
        }
    }

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        addView(tabs = new LinearLayout(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        build();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        changeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        clickListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Selects a tab because the page changed (no click event). */
    public void onPagerChange(int position) {
        select(position, false);
    }

    private void build() {
        tabs.removeAllViews();
        int count = adapter.getCount();
        // If the tab count shrank below the old selection, the selection falls back to the first
        // tab without firing any listener.
        if (currentPosition >= count) currentPosition = 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            View item = adapter.initItemView(tabs, i);
            item.setSelected(i == currentPosition);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            tabs.addView(item);
        }
    }

    private void select(int position, boolean byClick) {
        if (position < 0 || position >= tabs.getChildCount()) return;
        int last = currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == position);
        View tab = tabs.getChildAt(position);
        // Centers the tab: with a 400 px wide layout and a 100 px tab at left 500, the target is
        // 500 - 150 = 350.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        // The click listener fires only for taps, and before the change listener. The change
        // listener fires for both taps and page changes, even when the same tab is chosen again.
        if (byClick && clickListener != null) clickListener.onTabClick(last, position);
        if (changeListener != null) changeListener.onTabChange(last, position);
    }
}
