/*
 * Helpers for list pages: show an empty or error state on a LoadingView, and decide from a page's
 * size whether to request another page.
 */
package com.pribevan.xsb_mine.utils;

import android.view.View;
import android.widget.Button;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;

import java.util.List;

/**
 * 列表的空数据/出错状态与是否还有下一页
 */
public class ListStateHelper {

    /**
     * code 为 0 是空数据（有 action 时显示按钮），否则是出错（显示重试）
     */
    public static void showState(LoadingView view, int code, int iconRes, String title, String action, LoadingView.OnReloadListener listener) {
        view.setListener(listener);
        // The button shows for any error or when an action label is given; an empty result without
        // action shows only icon and title.
        view.stopLoadingError(iconRes, title, code != 0 || action != null);
        // 按钮文字：空数据时为 action，出错时为“重试”
        for (View v : view.getTouchables()) {
            // Buttons are found among the view's touchables, so every touchable Button gets the
            // same text.
            if (v instanceof Button) {
                ((Button) v).setText(action != null ? action : view.getContext().getString(R.string.widget_retry));
            }
        }
    }

    public static boolean hasMore(List list) {
        // A page smaller than PAGE_SIZE is treated as the last one; a null list also means no
        // more.
        return list != null && list.size() >= PhotoPickerConfig.PAGE_SIZE;
    }
}
