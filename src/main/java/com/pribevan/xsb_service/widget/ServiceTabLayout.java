/*
 * Links a tab strip to a RecyclerView split into sections. setList records the index of every
 * header row, and scrollRecyclerView maps a tab to its header and scrolls there. In the other
 * direction, the listener added by bindRecyclerView maps the first visible row back to a tab, but
 * only while the dragging flag is set. Both bindRecyclerView and setList must be called, and the
 * list must use a LinearLayoutManager.
 */
package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_service.bean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类 tab：第 i 个 tab 对应列表中第 i 个标题行；点击滚动列表，拖动列表时 tab 跟随
 */
public class ServiceTabLayout extends ViewPagerTabLayout {
    private RecyclerView recyclerView;
    private final List<Integer> titlePositions = new ArrayList<>();
    private boolean dragging;

    public ServiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // SETTLING leaves the flag as it was, so a fling after a drag keeps updating tabs.
                // IDLE clears the flag, so scrolls started from code while idle do not move the
                // tab.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dragging) {
                    int tab = tabOf(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
                    if (tab != getCurrentPosition()) {
                        setCurrentTab(tab);
                    }
                }
            }
        });
    }

    public void setList(List<ServiceBean> list) {
        titlePositions.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isHeader) {
                titlePositions.add(i);
            }
        }
    }

    public void setCurrentTab(int index) {
        onPagerChange(index);
    }

    /* 把第 index 个分类的标题行滚到列表顶部，offset 为距顶部的像素 */
    public void scrollRecyclerView(int index, int offset) {
        // An index past the number of headers is ignored.
        if (recyclerView != null && index < titlePositions.size()) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(titlePositions.get(index), offset);
        }
    }

    int tabOf(int position) {
        int tab = 0;
        // Returns the last header at or before position. With headers at 0, 5 and 9, position 7
        // gives tab 1 and any position below 5 gives 0; with no headers it returns 0.
        while (tab + 1 < titlePositions.size() && titlePositions.get(tab + 1) <= position) {
            tab++;
        }
        return tab;
    }
}
