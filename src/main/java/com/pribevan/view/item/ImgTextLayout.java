/*
 * Linear layout whose selected state marks it as chosen, and whose text setter writes to its
 * TextView children.
 */
package com.pribevan.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图标加文字的按钮：子控件在布局里给出，选中状态（图标用 selector）与文字由代码设置
 */
public class ImgTextLayout extends LinearLayout {

    public ImgTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoose(boolean choose) {
        setSelected(choose);
    }

    public void setText(String text) {
        // Only direct children are checked, and every TextView among them, subclasses included,
        // gets the same text.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setText(text);
        }
    }
}
